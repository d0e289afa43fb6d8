/*
 * Checked media error that carries a numeric code; the factory wraps an unexpected runtime
 * exception under a fixed message with the given code.
 */
package media;

public class MediaError extends Exception {
    public final int errorCode;

    public MediaError(String message, Throwable cause, int errorCode, int flags) {
        super(message, cause);
        this.errorCode = errorCode;
    }

    public static MediaError fromRuntimeException(RuntimeException cause, int errorCode) {
        return new MediaError("Unexpected runtime error", cause, errorCode, 0);
    }
}
