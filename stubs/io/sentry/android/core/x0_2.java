// Stand-in for the io.sentry library: only what d_2 uses.
package io.sentry.android.core;

public class x0_2 {
    public final S_2 a;
    public w0_2 b;
    public Object c;
    public int d;
    public int e;

    public x0_2(S_2 a) {
        this.a = a;
    }
}
