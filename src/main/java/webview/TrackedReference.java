/*
 * Weak reference that the given queue receives once its referent is cleared or it is enqueued.
 */
package webview;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

public class TrackedReference extends WeakReference<Object> {
    public TrackedReference(Object instance, ReferenceQueue<Object> queue) {
        super(instance, queue);
    }
}
