// Stand-in for the io.sentry library: only what d_2 uses.
package io.sentry.logger;

import io.sentry.SentryOptions;

public class c_2 {
    public final SentryOptions b;
    public final LogExecutor e;

    public c_2(SentryOptions b, LogExecutor e) {
        this.b = b;
        this.e = e;
    }
}
