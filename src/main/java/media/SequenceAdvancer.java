/*
 * Links a sequence loader to a running total of item durations in microseconds.
 */
package media;

public class SequenceAdvancer {
    public final SequenceLoader loader;
    public long totalDurationUs;

    public SequenceAdvancer(SequenceLoader loader) {
        this.loader = loader;
    }
}
