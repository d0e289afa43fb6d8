// Stand-in for the androidx library: only what d_2 uses.
package androidx.core.app;

import framemetrics.FrameMetricsTracker;

public class FrameMetricsAggregator {
    public final FrameMetricsTracker a;

    /**
     * The androidx constructors take no argument or metric flags, not a tracker.
     */
    public FrameMetricsAggregator(FrameMetricsTracker a) {
        this.a = a;
    }
}
