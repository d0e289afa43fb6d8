// Stand-in for the io.sentry library: only what d_2 uses.
package io.sentry.util;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

public class LazyEvaluator {
    private final Lazy<?> value;

    public LazyEvaluator(Function0<?> evaluator) {
        this.value = LazyKt.lazy(evaluator);
    }

    public Object a() {
        return value.getValue();
    }
}
