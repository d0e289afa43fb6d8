// Stand-in for the io.sentry library: only what d_2 uses.
package io.sentry.android.replay.util;

public class h_2 implements Runnable {
    private final Runnable task;

    public h_2(Runnable task, String name) {
        this.task = task;
    }

    @Override
    public void run() {
        task.run();
    }
}
