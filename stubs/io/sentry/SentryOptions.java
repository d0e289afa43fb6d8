// Stand-in for the io.sentry library: only what d_2 uses.
package io.sentry;

import android.os.Looper;

public class SentryOptions {
    /**
     * These three start null here, unlike Sentry's options, which default them to no-op instances.
     */
    private ReplayController replayController;
    private ContinuousProfiler continuousProfiler;
    private Logger logger;
    /**
     * Starts at 0 here; Sentry's options default it to 2000 milliseconds.
     */
    private long shutdownTimeoutMillis;
    private ThreadChecker threadChecker = () -> Looper.getMainLooper().isCurrentThread();

    public ReplayController getReplayController() {
        return replayController;
    }

    public void setReplayController(ReplayController replayController) {
        this.replayController = replayController;
    }

    public ContinuousProfiler getContinuousProfiler() {
        return continuousProfiler;
    }

    public void setContinuousProfiler(ContinuousProfiler continuousProfiler) {
        this.continuousProfiler = continuousProfiler;
    }

    public Logger getLogger() {
        return logger;
    }

    public void setLogger(Logger logger) {
        this.logger = logger;
    }

    public long getShutdownTimeoutMillis() {
        return shutdownTimeoutMillis;
    }

    public void setShutdownTimeoutMillis(long shutdownTimeoutMillis) {
        this.shutdownTimeoutMillis = shutdownTimeoutMillis;
    }

    public ThreadChecker getThreadChecker() {
        return threadChecker;
    }

    public void setThreadChecker(ThreadChecker threadChecker) {
        this.threadChecker = threadChecker;
    }
}
