/*
 * Passes an exception to the current thread's uncaught-exception handler, first unwrapping an
 * ExecutionException to its cause.
 */
package errors;

import java.util.concurrent.ExecutionException;

public final class FailureHandler {
    public static void handle(Exception e) {
        Throwable failure = e instanceof ExecutionException ? e.getCause() : e;
        Thread thread = Thread.currentThread();
        thread.getUncaughtExceptionHandler().uncaughtException(thread, failure);
    }
}
