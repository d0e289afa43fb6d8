// Stand-in for the io.sentry library: only what d_2 uses.
package io.sentry.android.core;

import io.sentry.Logger;
import java.util.function.Consumer;

public class p0_2 {
    public final Logger a;
    public final Object e = new Object();
    public Consumer<Object> g;

    public p0_2(Logger a) {
        this.a = a;
    }
}
