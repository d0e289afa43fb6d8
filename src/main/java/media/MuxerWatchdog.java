/*
 * Holds the muxer timeout in milliseconds, the failure callbacks and the current export session,
 * which starts as null.
 */
package media;

public class MuxerWatchdog {
    public final long maxDelayMs;
    public final ExportCallbacks callbacks;
    public ExportSession session;

    public MuxerWatchdog(long maxDelayMs, ExportCallbacks callbacks) {
        this.maxDelayMs = maxDelayMs;
        this.callbacks = callbacks;
    }
}
