/*
 * Plain FutureTask over a Callable of Object; it adds no behaviour of its own.
 */
package futures;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

public class ObservedFuture extends FutureTask<Object> {
    public ObservedFuture(Callable<Object> callable) {
        super(callable);
    }
}
