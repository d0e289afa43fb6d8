/*
 * Holds the runner through which a live export is failed.
 */
package media;

public class ExportSession {
    public final ExportRunner runner;

    public ExportSession(ExportRunner runner) {
        this.runner = runner;
    }
}
