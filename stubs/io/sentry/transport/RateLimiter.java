// Stand-in for the io.sentry library: only what d_2 uses.
package io.sentry.transport;

import java.util.concurrent.CopyOnWriteArrayList;

public class RateLimiter {
    public final CopyOnWriteArrayList<m_2> d = new CopyOnWriteArrayList<>();
}
