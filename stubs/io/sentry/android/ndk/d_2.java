// Stand-in for the io.sentry library: only what d_2 uses.
package io.sentry.android.ndk;

import io.sentry.ndk.NativeScope;

public class d_2 {
    public final NativeScope b;

    public d_2(NativeScope b) {
        this.b = b;
    }
}
