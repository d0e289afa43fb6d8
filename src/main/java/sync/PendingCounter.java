/*
 * Pending count with finished and failure fields; complete sets finished while holding lock and
 * leaves the count untouched.
 */
package sync;

public class PendingCounter {
    public final Object lock = new Object();
    public long pendingCount;
    public boolean finished;
    public Throwable failure;

    public PendingCounter(long pendingCount) {
        this.pendingCount = pendingCount;
    }

    public void complete() {
        synchronized (lock) {
            finished = true;
        }
    }
}
