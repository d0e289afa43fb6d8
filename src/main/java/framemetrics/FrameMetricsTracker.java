/*
 * Pairs a frame-metrics listener with weak references to activities, so any entry may already be
 * cleared when read.
 */
package framemetrics;

import android.app.Activity;
import compat.FrameMetricsListener;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class FrameMetricsTracker {
    public final ArrayList<WeakReference<Activity>> activities = new ArrayList<>();
    public final FrameMetricsListener listener;

    public FrameMetricsTracker(FrameMetricsListener listener) {
        this.listener = listener;
    }
}
