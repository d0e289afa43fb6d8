/*
 * Marker type for one item in a sequence; it holds no data.
 */
package media;

public class SequenceItem {
}
