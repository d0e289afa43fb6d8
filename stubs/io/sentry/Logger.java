// Stand-in for the io.sentry library: only what d_2 uses.
package io.sentry;

public interface Logger {
    void h(SentryLevel level, String message);

    void e(SentryLevel level, String message, Throwable throwable);
}
