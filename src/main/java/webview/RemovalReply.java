/*
 * Reply to a strong-reference removal: a null answer logs an error naming the identifier, and any
 * other answer is ignored.
 */
package webview;

import android.util.Log;
import channels.Reply;

public class RemovalReply implements Reply {
    private final long identifier;

    public RemovalReply(long identifier) {
        this.identifier = identifier;
    }

    @Override
    public void reply(Object reply) {
        if (reply == null) {
            Log.e("InstanceManager", "No reply to removing the strong reference of instance " + identifier);
        }
    }
}
