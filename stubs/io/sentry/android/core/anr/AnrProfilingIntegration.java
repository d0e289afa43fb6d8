// Stand-in for the io.sentry library: only what d_2 uses.
package io.sentry.android.core.anr;

public class AnrProfilingIntegration {
    public long e;
}
