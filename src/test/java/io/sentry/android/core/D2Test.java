/*
 * Checks, under Robolectric, what each numbered job does with the target it is given: most tests
 * build a target, run it synchronously through run, and compare what the fakes appended to calls
 * with the expected sequence. The fake logger, item loader and sequence loaders all write to that
 * one list, so order matters and expect clears it between stages. Several tests drive the main
 * looper by hand, idling it or advancing the fake clock, so posted work runs at a known point.
 */
package io.sentry.android.core;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.*;
import androidx.core.app.FrameMetricsAggregator;
import androidx.lifecycle.ProcessLifecycleOwner;
import collect.ItemList;
import compat.*;
import framemetrics.FrameMetricsTracker;
import futures.ObservedFuture;
import io.sentry.*;
import io.sentry.android.core.anr.AnrProfilingIntegration;
import io.sentry.android.replay.capture.c_2;
import io.sentry.clientreport.a_2;
import io.sentry.internal.modules.e_2;
import io.sentry.ndk.NativeScope;
import io.sentry.protocol.SentryId;
import io.sentry.transport.RateLimiter;
import io.sentry.util.LazyEvaluator;
import java.lang.ref.WeakReference;
import java.util.*;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import loading.*;
import media.*;
import messaging.ChannelMessenger;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;
import pending.PendingWork;
import results.Result;
import stubs.NoOpTarget;
import sync.PendingCounter;
import tracking.FrameMetricsHolder;
import webview.*;
import work.DeferredWork;

@RunWith(RobolectricTestRunner.class)
public class D2Test {
    /**
     * Shared log of every fake's calls in order; each stage checks only what was added since the
     * last expect.
     */
    private final List<Object> calls = new ArrayList<>();
    /**
     * Records only the level of each log call, so tests check severity without matching message
     * text.
     */
    private final Logger logger = new Logger() {
        public void h(SentryLevel level, String message) {
            calls.add(level);
        }

        public void e(SentryLevel level, String message, Throwable throwable) {
            calls.add(level);
        }
    };
    /**
     * One loader shared by every sequence loader the tests build; it records start and release as
     * strings.
     */
    private final ItemLoader itemLoader = new ItemLoader() {
        public void start() {
            calls.add("started");
        }

        public void release() {
            calls.add("released");
        }
    };

    /**
     * Records a copy of the application's lifecycle callbacks at the moment recreate is called
     * instead of recreating, so a test can see what was registered then.
     */
    public static class RecordingActivity extends Activity {
        final List<Object> recreations = new ArrayList<>();

        @Override
        public void recreate() {
            recreations.add(new ArrayList<>(lifecycleCallbacks(this)));
        }
    }

    /**
     * Reads the Application's private callback list by reflection; the list returned is the live
     * one, so callers copy it to keep a snapshot.
     */
    private static List<?> lifecycleCallbacks(Activity activity) {
        return ReflectionHelpers.getField(activity.getApplication(), "mActivityLifecycleCallbacks");
    }

    /**
     * Runs the job on the test thread, so anything it throws reaches the test directly.
     */
    private static void run(int id, Object target) {
        new d_2(id, target).run();
    }

    /**
     * Compares the whole list, order included, then clears it; with no arguments it asserts that
     * nothing was recorded.
     */
    private void expect(Object... expected) {
        assertEquals(Arrays.asList(expected), calls);
        calls.clear();
    }

    /**
     * The abstract hooks append the bitmap, the string finished or the error to calls, and the
     * current loader starts as the shared itemLoader.
     */
    private SequenceLoader loader(LoaderFactory factory, Object... items) {
        SequenceLoader loader = new SequenceLoader(new ItemList(items), factory, "options") {
            public void queueBitmap(Bitmap bitmap) {
                calls.add(bitmap);
            }

            public void finishCurrentItem() {
                calls.add("finished");
            }

            public void onError(MediaError error) {
                calls.add(error);
            }
        };
        loader.currentLoader = itemLoader;
        return loader;
    }

    @Test
    public void job0RemovesTheListenerFromLiveActivitiesOnly() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameMetricsListener listener = (window, metrics, dropped) -> { };
        activity.getWindow().addOnFrameMetricsAvailableListener(listener, new Handler(Looper.getMainLooper()));
        FrameMetricsTracker tracker = new FrameMetricsTracker(listener);
        // A cleared reference sits ahead of the live one; afterwards only it may remain, so the
        // live activity's entry is removed and the cleared one is skipped.
        WeakReference<Activity> cleared = new WeakReference<>(null);
        tracker.activities.add(cleared);
        tracker.activities.add(new WeakReference<>(activity));
        // The LazyEvaluator creates the aggregator, and so reaches the tracker, only when first
        // asked.
        run(0, new FrameMetricsHolder(new LazyEvaluator(() -> new FrameMetricsAggregator(tracker))));
        assertEquals(List.of(cleared), tracker.activities);
        // Android throws on removing a listener that is not there.
        assertThrows(IllegalArgumentException.class,
                () -> activity.getWindow().removeOnFrameMetricsAvailableListener(listener));
    }

    @Test
    public void job1CallsGWithTrue() {
        // calls.add as the lambda records the single argument the job passes.
        run(1, (k_2) calls::add);
        expect(true);
    }

    @Test
    public void job2CallsAWithNullAndTrue() {
        run(2, (w_2) (value, flag) -> calls.addAll(Arrays.asList(value, flag)));
        expect(null, true);
    }

    @Test
    public void job3RemovesTheObserverAndSkipsNull() {
        // The observer goes straight into the stub registry's list, so removal is checked without
        // a real lifecycle.
        I_2 observer = new I_2();
        ProcessLifecycleOwner.i.f.observers.add(observer);
        // This form takes two objects and no id, unlike the run helper.
        new d_2(new J_2(), observer).run();
        assertFalse(ProcessLifecycleOwner.i.f.observers.contains(observer));
        // A null target must run without throwing.
        run(3, null);
    }

    @Test
    public void job4EndsTheSessionOnlyWithF() {
        SentryOptions options = new SentryOptions();
        options.setReplayController(() -> calls.add("replay"));
        options.setContinuousProfiler(calls::add);
        for (boolean f : new boolean[] {true, false}) {
            run(4, new d0_2(new IScopes() {
                public void endSession() {
                    calls.add("session");
                }

                public SentryOptions getOptions() {
                    return options;
                }
            }, f));
        }
        // Trace: with f true the scope records session, the replay controller replay and the
        // profiler false; with f false only replay and false follow, so the session ends only when
        // f is true.
        expect("session", "replay", false, "replay", false);
    }

    @Test
    public void job5HoldsTheLockAndRethrows() {
        RuntimeException failure = new RuntimeException();
        m0_2 target = new m0_2() {
            public void h(boolean value) {
                // Records whether the current thread holds B during h; after the add, calls has
                // two entries only on the second call, which then throws.
                calls.add(value && B.isHeldByCurrentThread());
                if (calls.size() > 1) {
                    throw failure;
                }
            }
        };
        run(5, target);
        // The second run must rethrow the very exception h threw, and B must be unlocked
        // afterwards even though h failed.
        assertSame(failure, assertThrows(RuntimeException.class, () -> run(5, target)));
        expect(true, true);
        assertFalse(target.B.isLocked());
    }

    @Test
    public void job6ReplacesOnlyAnAwaitedCallback() {
        p0_2 profiler = new p0_2(logger);
        // With no g set the job records nothing.
        run(6, profiler);
        expect();
        profiler.g = calls::add;
        run(6, profiler);
        // The old g receives null and a warning is logged before g is replaced by an o0_2.
        expect(SentryLevel.WARNING, null);
        assertTrue(profiler.g instanceof o0_2);
    }

    @Test
    public void job7ReturnsEveryQueuedNodeToTheFreeList() {
        x0_2 pool = new x0_2(new S_2());
        w0_2 free = new w0_2();
        w0_2 first = new w0_2();
        w0_2 second = new w0_2();
        pool.a.a_3 = free;
        pool.b = first;
        first.c = second;
        pool.c = "current";
        pool.d = 2;
        pool.e = 3;
        run(7, new y0_2(pool));
        // Expected links: a.a_3 holds second, second.c holds first and first.c holds free, so both
        // queued nodes went ahead of free, first before second.
        assertEquals(Arrays.asList(second, first, free), Arrays.asList(pool.a.a_3, second.c, first.c));
        // The queue head, c and both counters must be reset.
        assertEquals(Arrays.asList(null, null, 0, 0), Arrays.asList(pool.b, pool.c, pool.d, pool.e));
    }

    @Test
    public void job8PassesItsOwnC() {
        // The subclass records what j receives; the expected value is the string given to the
        // constructor.
        run(8, new SystemEventsBreadcrumbsIntegration("context") {
            public void j(Object c) {
                calls.add(c);
            }
        });
        expect("context");
    }

    @Test
    public void job9MarksTheCurrentUptime() {
        AnrProfilingIntegration anr = new AnrProfilingIntegration();
        run(9, anr);
        // Robolectric's clock does not move by itself, so uptimeMillis read after the run still
        // equals the value the job stored in e.
        assertEquals(SystemClock.uptimeMillis(), anr.e);
    }

    @Test
    public void job10CallsA() {
        run(10, (e_2) () -> calls.add("a"));
        expect("a");
    }

    @Test
    public void job11ClearsTheNativeAttachments() {
        // attachments is static, so the check sees the same list the job cleared.
        NativeScope.attachments.add("attachment");
        run(11, new io.sentry.android.ndk.d_2(new NativeScope()));
        assertTrue(NativeScope.attachments.isEmpty());
    }

    @Test
    public void job12ResetsTheReplayAndReportsAChangedId() {
        SentryOptions options = new SentryOptions();
        options.setLogger(logger);
        PausedExecutorService executor = new PausedExecutorService();
        c_2 strategy = new c_2(options, executor, () -> calls.add("closed")) {
            public void e(Object value) {
                calls.add(value);
            }

            public void onReplayIdChanged(Object previous, SentryId id) {
                calls.add(id);
                throw new IllegalStateException();
            }
        };
        // A nonzero l and a fresh id in n.a give the first run something to reset.
        strategy.l.set(5);
        strategy.n.a.set(new SentryId());
        run(12, strategy);
        assertEquals(Arrays.asList(0L, SentryId.EMPTY_ID), Arrays.asList(strategy.l.get(), strategy.n.a.get()));
        // closed comes from the close callback and null from e; the id change is not reported yet,
        // because it waits on the paused executor.
        expect("closed", null);
        // Running the queued work delivers EMPTY_ID to onReplayIdChanged, whose throw surfaces
        // from runAll.
        assertThrows(IllegalStateException.class, executor::runAll);
        expect(SentryId.EMPTY_ID);
        strategy.n.a.set(new SentryId());
        // With the thread checker answering false, the change is reported during the run itself
        // and its throw is logged at ERROR instead of escaping.
        options.setThreadChecker(() -> false);
        run(12, strategy);
        expect("closed", null, SentryId.EMPTY_ID, SentryLevel.ERROR);
        // The id is already EMPTY_ID, so a repeat run reports no change.
        run(12, strategy);
        expect("closed", null);
    }

    @Test
    public void jobs13And14WaitForTheShutdownTimeout() {
        SentryOptions options = new SentryOptions();
        options.setShutdownTimeoutMillis(2000);
        io.sentry.logger.c_2 logs = new io.sentry.logger.c_2(options, calls::add);
        run(13, logs);
        run(14, logs);
        // Both ids record the 2000 ms shutdown timeout set above, as a long.
        expect(2000L, 2000L);
    }

    @Test
    public void job15TellsEveryObserver() {
        RateLimiter limiter = new RateLimiter();
        // Two observers show that every one is told, each receiving the limiter itself.
        limiter.d.add(calls::add);
        limiter.d.add(calls::add);
        run(15, limiter);
        expect(limiter, limiter);
    }

    @Test
    public void job16CallsO() {
        run(16, new a_2(null) {
            public void O() {
                calls.add("O");
            }
        });
        expect("O");
    }

    @Test
    public void job17CountsDownOnceAndFailsBelowZero() {
        PendingCounter counter = new PendingCounter(2);
        run(17, counter);
        assertFalse(counter.finished);
        run(17, counter);
        run(17, counter);
        // Trace: from 2 the first run leaves the counter unfinished, the second reaches 0 and
        // finishes, and the third changes nothing, so no failure is stored.
        assertEquals(Arrays.asList(0L, true, null), Arrays.asList(counter.pendingCount, counter.finished, counter.failure));
        // From 0 one run goes to -1, leaves finished false and stores an IllegalStateException.
        counter = new PendingCounter(0);
        run(17, counter);
        assertEquals(Arrays.asList(-1L, false), Arrays.asList(counter.pendingCount, counter.finished));
        assertTrue(counter.failure instanceof IllegalStateException);
    }

    @Test
    public void job18QueuesOneBlackPixel() {
        run(18, loader(null));
        Bitmap bitmap = (Bitmap) calls.get(0);
        // One ARGB_8888 pixel of opaque black, whose ARGB int is 0xFF000000.
        assertEquals(Arrays.asList(1, 1, Bitmap.Config.ARGB_8888, 0xFF000000),
                Arrays.asList(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig(), bitmap.getPixel(0, 0)));
    }

    @Test
    public void job19Performs() {
        run(19, (PendingAction) () -> calls.add("performed"));
        expect("performed");
    }

    @Test
    public void job20AdvancesWrapsAndReportsFailures() {
        SequenceItem first = new SequenceItem();
        SequenceItem second = new SequenceItem();
        SequenceLoader loader = loader((item, looper, listener, options) -> {
            calls.add(Arrays.asList(item, looper, listener, options));
            return itemLoader;
        }, first, second);
        // Each advance adds this 40 microsecond duration to the advancer's total.
        loader.currentItemDurationUs = 40;
        SequenceAdvancer advancer = new SequenceAdvancer(loader);
        // Trace from index 0 of two items: the item finishes, the old loader is released, the
        // factory builds one for the second item on the main looper with this loader and its
        // options, and that loader starts; the total becomes 40, the index 1 and the loop count
        // stays 0.
        run(20, advancer);
        expect("finished", "released", Arrays.asList(second, Looper.getMainLooper(), loader, "options"), "started");
        assertEquals(Arrays.asList(40L, 1, 0), Arrays.asList(advancer.totalDurationUs, loader.currentIndex, loader.loopCount));
        // Advancing past the last item wraps to the first and counts one loop, so the total
        // reaches 80.
        run(20, advancer);
        assertSame(first, ((List<?>) calls.get(2)).get(0));
        assertEquals(Arrays.asList(80L, 0, 1), Arrays.asList(advancer.totalDurationUs, loader.currentIndex, loader.loopCount));
        calls.clear();
        // A released loader makes an advance do nothing.
        loader.released = true;
        run(20, advancer);
        expect();
        RuntimeException failure = new IllegalStateException();
        // When the factory throws, the failure arrives third, after finished and released, as a
        // MediaError with code 1000 wrapping the original exception.
        run(20, new SequenceAdvancer(loader((item, looper, listener, options) -> {
            throw failure;
        }, first)));
        MediaError error = (MediaError) calls.get(2);
        assertEquals(1000, error.errorCode);
        assertSame(failure, error.getCause());
    }

    @Test
    public void job21FailsTheSessionOrTheCallbacks() {
        MuxerWatchdog watchdog = new MuxerWatchdog(10000, (result, error) -> calls.addAll(List.of(result, error)));
        Object target = new io.sentry.android.core.internal.gestures.d_2(0, watchdog);
        // Without a session the failure goes to the callbacks with a new Result, and the cause's
        // message names the 10000 ms limit.
        run(21, target);
        assertTrue(calls.get(0) instanceof Result);
        MediaError error = (MediaError) calls.get(1);
        assertEquals(Arrays.asList("Muxer error", 7002), Arrays.asList(error.getMessage(), error.errorCode));
        assertTrue(error.getCause().getMessage().contains("in the last 10000 milliseconds"));
        calls.clear();
        // Once a session exists its runner gets the 7002 error, and the empty expect shows the
        // callbacks got nothing.
        watchdog.session = new ExportSession(calls::add);
        run(21, target);
        assertEquals(7002, ((MediaError) calls.remove(0)).errorCode);
        expect();
    }

    @Test
    public void job22HandsOnlyAFailureOn() {
        Thread thread = Thread.currentThread();
        Thread.UncaughtExceptionHandler previous = thread.getUncaughtExceptionHandler();
        // The test handler records what it receives and is put back before the assertion.
        thread.setUncaughtExceptionHandler((t, e) -> calls.add(e));
        RuntimeException failure = new RuntimeException();
        ObservedFuture failed = new ObservedFuture(() -> {
            throw failure;
        });
        ObservedFuture succeeded = new ObservedFuture(() -> "done");
        ObservedFuture cancelled = new ObservedFuture(() -> "never");
        // One future fails, one succeeds and one is cancelled before it runs, so only the first
        // may be passed on.
        failed.run();
        succeeded.run();
        cancelled.cancel(false);
        run(22, failed);
        run(22, succeeded);
        run(22, cancelled);
        thread.setUncaughtExceptionHandler(previous);
        // The recorded throwable must be the callable's own exception, not the ExecutionException
        // that wraps it.
        expect(failure);
    }

    @Test
    public void job23Invokes() {
        // The lambda returns Unit after recording, because add returns true.
        run(23, (Function0<Unit>) () -> calls.add("invoked") ? Unit.INSTANCE : null);
        expect("invoked");
    }

    @Test
    public void job24SendsRemovalsAndReschedulesUntilClosed() {
        // Returning null gives the removal a null reply, which produces the logged error checked
        // below.
        ChannelMessenger messenger = (channel, message) -> {
            calls.addAll(List.of(channel, InstanceManagerApi.codec.getValue().decode(message)));
            return null;
        };
        InstanceManager manager = new InstanceManager(new a_2(new InstanceManagerApi(messenger)) {
            public void O() {
            }
        }, 1000);
        TrackedReference mapped = new TrackedReference(new Object(), manager.referenceQueue);
        manager.identifiersByReference.put(mapped, 7L);
        manager.weakInstances.put(7L, mapped);
        manager.strongInstances.put(7L, "instance");
        mapped.enqueue();
        // A queued reference with no identifier must be dropped without sending anything, since
        // only id 7 is expected.
        new TrackedReference(new Object(), manager.referenceQueue).enqueue();
        // Sleeping advances Robolectric's clock by the 1000 ms interval, so the delayed task is
        // due and idle runs it.
        SystemClock.sleep(1000);
        shadowOf(Looper.getMainLooper()).idle();
        expect("dev.flutter.pigeon.webview_flutter_android.PigeonInternalInstanceManager.removeStrongReference", List.of(7L));
        assertTrue(manager.weakInstances.isEmpty() && manager.strongInstances.isEmpty());
        assertTrue(ShadowLog.getLogsForTag("InstanceManager").get(0).msg.contains("7"));
        // The task must post itself again while the manager is open.
        assertTrue(manager.handler.hasCallbacks(manager.releaseTask));
        // Once closed, a queued reference sends nothing and the task is not posted again.
        manager.closed = true;
        manager.identifiersByReference.put(mapped, 8L);
        mapped.enqueue();
        SystemClock.sleep(1000);
        shadowOf(Looper.getMainLooper()).idle();
        expect();
        assertFalse(manager.handler.hasCallbacks(manager.releaseTask));
    }

    @Test
    public void job25Resumes() {
        run(25, (PendingWork) () -> calls.add("resumed"));
        expect("resumed");
    }

    @Test
    public void job26RecreatesUnlessFinishing() throws Exception {
        RecordingActivity activity = Robolectric.buildActivity(RecordingActivity.class).setup().get();
        // At Robolectric's default SDK level the test checks only that recreate was called once.
        run(26, activity);
        assertEquals(1, activity.recreations.size());
        // At API 25 the snapshot taken inside recreate must already hold a RecreationCallbacks, so
        // it was registered before recreate ran.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.N_MR1);
        run(26, activity);
        RecreationCallbacks callbacks = (RecreationCallbacks) ((List<?>) activity.recreations.get(1)).stream()
                .filter(RecreationCallbacks.class::isInstance).findFirst().get();
        // Idling runs the posted work; afterwards the callbacks hold the activity's mToken and are
        // no longer registered.
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(RecreateHelper.tokenField.get(activity), callbacks.token);
        assertFalse(lifecycleCallbacks(activity).contains(callbacks));
        // A finishing activity is not recreated, so the count stays at 2.
        activity.finish();
        run(26, activity);
        assertEquals(2, activity.recreations.size());
    }

    @Test
    public void job27DoesNothing() {
        // The target has no members; the test passes as long as nothing is thrown.
        run(27, new NoOpTarget());
    }

    @Test
    public void anyOtherIdExecutes() {
        // Id 28, outside the ids tested above, must call execute on the target.
        run(28, (DeferredWork) () -> calls.add("executed"));
        expect("executed");
    }
}
