// Stand-in for the io.sentry library: only what d_2 uses.
package io.sentry.android.core;

import io.sentry.IScopes;

public class d0_2 {
    public final IScopes e;
    public final boolean f;

    public d0_2(IScopes e, boolean f) {
        this.e = e;
        this.f = f;
    }
}
