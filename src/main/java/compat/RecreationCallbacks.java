/*
 * Lifecycle callbacks that watch one activity and, once a token has been set, stop that activity's
 * instance through the hidden ActivityThread method when it pauses. The stop runs in a later
 * main-thread message, after the pause callback has returned. All other lifecycle events are
 * ignored.
 */
package compat;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public class RecreationCallbacks implements Application.ActivityLifecycleCallbacks {
    private final Activity activity;
    public Object token;

    public RecreationCallbacks(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onActivityPaused(Activity paused) {
        // Reads token once, so the posted task uses the value seen at pause even if the field
        // changes later; with no token nothing is posted.
        Object stopToken = token;
        if (paused == activity && stopToken != null) {
            // Stops the old instance, which the relaunch would otherwise leave running.
            RecreateHelper.mainHandler.post(() -> {
                try {
                    Object mainThread = RecreateHelper.mainThreadField.get(activity);
                    if (RecreateHelper.stopMethod != null) {
                        // Three-argument form when it resolved, else the two-argument one; a
                        // reflection failure is rethrown unchecked inside the posted task.
                        RecreateHelper.stopMethod.invoke(mainThread, stopToken, false, "recreate");
                    } else {
                        RecreateHelper.legacyStopMethod.invoke(mainThread, stopToken, false);
                    }
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
            });
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
