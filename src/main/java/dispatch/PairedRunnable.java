package dispatch;

import android.app.Application;
import compat.RecreationCallbacks;

public class PairedRunnable implements Runnable {
    public final int a;
    public final Object b;
    public final Object c;

    public PairedRunnable(int a, Object b, Object c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }

    @Override
    public void run() {
        if (a == 12) {
            ((RecreationCallbacks) b).token = c;
        } else if (a == 13) {
            ((Application) b).unregisterActivityLifecycleCallbacks((RecreationCallbacks) c);
        }
    }
}
