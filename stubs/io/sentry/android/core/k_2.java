// Stand-in for the io.sentry library: only what d_2 uses.
package io.sentry.android.core;

public interface k_2 {
    void g(boolean value);
}
