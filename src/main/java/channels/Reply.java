/*
 * Callback that receives a channel's decoded answer, or null when there was none.
 */
package channels;

public interface Reply {
    void reply(Object reply);
}
