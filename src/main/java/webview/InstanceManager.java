/*
 * Maps tracked instances to numeric identifiers both ways through weak references on one shared
 * queue, and keeps strong references by identifier. The constructor posts releaseTask, which is
 * built with this manager, to the main looper to run once releaseIntervalMs has passed.
 */
package webview;

import android.os.Handler;
import android.os.Looper;
import io.sentry.android.core.d_2;
import io.sentry.clientreport.a_2;
import java.lang.ref.ReferenceQueue;
import java.util.HashMap;
import java.util.Map;

public class InstanceManager {
    public final ReferenceQueue<Object> referenceQueue = new ReferenceQueue<>();
    /**
     * TrackedReference keeps Object's identity equals and hashCode, so a reference still finds its
     * identifier after its referent has been cleared.
     */
    public final Map<TrackedReference, Long> identifiersByReference = new HashMap<>();
    public final Map<Long, TrackedReference> weakInstances = new HashMap<>();
    public final Map<Long, Object> strongInstances = new HashMap<>();
    public final a_2 listener;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final long releaseIntervalMs;
    public boolean closed;
    /**
     * Field initializers run before the constructor body, so releaseTask already exists when it is
     * posted.
     */
    public final d_2 releaseTask = new d_2(24, this);

    public InstanceManager(a_2 listener, long releaseIntervalMs) {
        this.listener = listener;
        this.releaseIntervalMs = releaseIntervalMs;
        handler.postDelayed(releaseTask, releaseIntervalMs);
    }
}
