// Stand-in for the io.sentry library: only what d_2 uses.
package io.sentry.android.replay.capture;

import io.sentry.protocol.SentryId;
import java.util.concurrent.atomic.AtomicReference;

public class b_2 {
    public final AtomicReference<Object> a = new AtomicReference<>(SentryId.EMPTY_ID);
    public final c_2 b;
    public final c_2 c;

    public b_2(c_2 b, c_2 c) {
        this.b = b;
        this.c = c;
    }
}
