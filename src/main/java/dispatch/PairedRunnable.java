/*
 * Runnable whose id picks the action: 12 stores argument as the token of the target
 * RecreationCallbacks, 13 unregisters the argument callbacks from the target Application, and any
 * other id does nothing. Wrong target or argument types throw ClassCastException.
 */
package dispatch;

import android.app.Application;
import compat.RecreationCallbacks;

public class PairedRunnable implements Runnable {
    public final int id;
    public final Object target;
    public final Object argument;

    public PairedRunnable(int id, Object target, Object argument) {
        this.id = id;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public void run() {
        if (id == 12) {
            ((RecreationCallbacks) target).token = argument;
        } else if (id == 13) {
            ((Application) target).unregisterActivityLifecycleCallbacks((RecreationCallbacks) argument);
        }
    }
}
