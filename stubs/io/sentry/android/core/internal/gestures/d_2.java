// Stand-in for the io.sentry library: only what d_2 uses.
package io.sentry.android.core.internal.gestures;

import channels.Reply;
import webview.RemovalReply;

public class d_2 implements Reply {
    public final int a;
    public final Object b;

    public d_2(int a, Object b) {
        this.a = a;
        this.b = b;
    }

    @Override
    public void reply(Object reply) {
        ((RemovalReply) b).reply(reply);
    }
}
