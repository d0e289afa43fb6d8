/*
 * Android's frame-metrics callback under a local name; it adds no methods, so one lambda
 * implements it.
 */
package compat;

import android.view.Window;

public interface FrameMetricsListener extends Window.OnFrameMetricsAvailableListener {
}
