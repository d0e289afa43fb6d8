// Stand-in for the io.sentry library: only what d_2 uses.
package io.sentry.util;

import java.util.concurrent.locks.ReentrantLock;

public class AutoClosableReentrantLock extends ReentrantLock implements AutoCloseable {
    public void a() {
        lock();
    }

    @Override
    public void close() {
        unlock();
    }
}
