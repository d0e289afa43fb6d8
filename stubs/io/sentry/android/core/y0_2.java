// Stand-in for the io.sentry library: only what d_2 uses.
package io.sentry.android.core;

public class y0_2 {
    public final x0_2 h;

    public y0_2(x0_2 h) {
        this.h = h;
    }
}
