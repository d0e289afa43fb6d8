// Stand-in for the io.sentry library: only what d_2 uses.
package io.sentry.android.core;

import java.util.function.Consumer;

public class o0_2 implements Consumer<Object> {
    public o0_2(p0_2 profiler) {
    }

    @Override
    public void accept(Object result) {
        // The awaited result timed out, so a late one is dropped.
    }
}
