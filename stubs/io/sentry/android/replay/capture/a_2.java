// Stand-in for the io.sentry library: only what d_2 uses.
package io.sentry.android.replay.capture;

import io.sentry.protocol.SentryId;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class a_2 implements Function0<Unit> {
    private final Object previous;
    private final SentryId id;
    private final c_2 owner;

    public a_2(Object previous, SentryId id, c_2 owner, int kind) {
        this.previous = previous;
        this.id = id;
        this.owner = owner;
    }

    @Override
    public Unit invoke() {
        owner.onReplayIdChanged(previous, id);
        return Unit.INSTANCE;
    }
}
