/*
 * Work held back until resume is called.
 */
package pending;

public interface PendingWork {
    void resume();
}
