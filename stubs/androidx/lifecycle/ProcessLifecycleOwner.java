// Stand-in for the androidx library: only what d_2 uses.
package androidx.lifecycle;

public class ProcessLifecycleOwner {
    public static final ProcessLifecycleOwner i = new ProcessLifecycleOwner();
    public final LifecycleRegistry f = new LifecycleRegistry();
}
