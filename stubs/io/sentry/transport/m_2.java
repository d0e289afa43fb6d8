// Stand-in for the io.sentry library: only what d_2 uses.
package io.sentry.transport;

public interface m_2 {
    void onRateLimitChanged(RateLimiter rateLimiter);
}
