// Stand-in for the androidx library: only what d_2 uses.
package androidx.lifecycle;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class LifecycleRegistry {
    /**
     * The androidx class keeps its observers private; this stub exposes a plain public list.
     */
    public final List<Object> observers = new CopyOnWriteArrayList<>();

    public void b(Object observer) {
        observers.remove(observer);
    }
}
