// Stand-in for the io.sentry library: only what d_2 uses.
package io.sentry.android.core;

import io.sentry.util.AutoClosableReentrantLock;

public abstract class m0_2 {
    public final AutoClosableReentrantLock B = new AutoClosableReentrantLock();

    public abstract void h(boolean value);
}
