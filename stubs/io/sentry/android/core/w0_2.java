// Stand-in for the io.sentry library: only what d_2 uses.
package io.sentry.android.core;

public class w0_2 {
    public w0_2 c;
}
