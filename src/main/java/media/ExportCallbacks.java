/*
 * Told that an export failed, with a result and the error.
 */
package media;

import results.Result;

public interface ExportCallbacks {
    void onFailed(Result result, MediaError error);
}
