// Stand-in for the io.sentry library: only what d_2 uses.
package io.sentry.android.replay.capture;

import io.sentry.SentryOptions;
import io.sentry.android.replay.ReplayCache;
import io.sentry.protocol.SentryId;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicLong;

public abstract class c_2 {
    public final SentryOptions a;
    public final ExecutorService e;
    public final ReplayCache i;
    public final AtomicLong l = new AtomicLong();
    public final b_2 n = new b_2(this, this);

    public c_2(SentryOptions a, ExecutorService e, ReplayCache i) {
        this.a = a;
        this.e = e;
        this.i = i;
    }

    public abstract void e(Object value);

    public abstract void onReplayIdChanged(Object previous, SentryId id);
}
