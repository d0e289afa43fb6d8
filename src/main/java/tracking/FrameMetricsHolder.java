/*
 * Holds a Sentry LazyEvaluator that creates the aggregator when first asked.
 */
package tracking;

import io.sentry.util.LazyEvaluator;

public class FrameMetricsHolder {
    public final LazyEvaluator lazyAggregator;

    public FrameMetricsHolder(LazyEvaluator lazyAggregator) {
        this.lazyAggregator = lazyAggregator;
    }
}
