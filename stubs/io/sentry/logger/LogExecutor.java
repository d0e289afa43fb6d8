// Stand-in for the io.sentry library: only what d_2 uses.
package io.sentry.logger;

public interface LogExecutor {
    void a(long timeoutMillis);
}
