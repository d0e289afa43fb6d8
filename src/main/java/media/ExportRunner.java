/*
 * Fails a running export with the given error.
 */
package media;

public interface ExportRunner {
    void fail(MediaError error);
}
