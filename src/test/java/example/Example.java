/*
 * Runs two jobs through the main looper under Robolectric: id 17 with a pending counter that
 * starts at one, and id 25 with a callback that prints. Posting only queues them; idling the
 * paused main looper runs both in posting order before the counter's count and finished flag are
 * printed.
 */
package example;

import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;
import io.sentry.android.core.d_2;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import pending.PendingWork;
import sync.PendingCounter;

// Not a test: posts a few jobs to the main looper and prints what they did.
@RunWith(RobolectricTestRunner.class)
public class Example {
    @Test
    public void main() {
        Handler handler = new Handler(Looper.getMainLooper());
        PendingCounter counter = new PendingCounter(1);
        handler.post(new d_2(17, counter));
        handler.post(new d_2(25, (PendingWork) () -> System.out.println("job 25: work resumed")));
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("job 17: pending count " + counter.pendingCount + ", finished " + counter.finished);
    }
}
