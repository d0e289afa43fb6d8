/*
 * Action held back until perform is called.
 */
package media;

public interface PendingAction {
    void perform();
}
