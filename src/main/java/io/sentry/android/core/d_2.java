/*
 * Defers a set of unrelated short actions behind one Runnable, chosen by an integer case number
 * and applied to one target object that each case casts to the type it expects. The actions
 * include detaching frame-metrics listeners, ending sessions and closing profilers, resetting
 * replay state, notifying rate-limit observers, advancing a looping media sequence, failing a
 * stalled muxer, sweeping cleared webview instance references, and recreating an activity. The
 * value of id fixes which cast is made, so the caller must pair each id with a target of the
 * matching type. Nothing is shared between cases except the fields of the target itself.
 */
package io.sentry.android.core;

import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import androidx.core.app.FrameMetricsAggregator;
import androidx.lifecycle.ProcessLifecycleOwner;

import io.sentry.IScopes;
import io.sentry.SentryLevel;
import io.sentry.SentryOptions;
import io.sentry.android.core.anr.AnrProfilingIntegration;
import io.sentry.android.replay.ReplayCache;
import io.sentry.ndk.NativeScope;
import io.sentry.protocol.SentryId;
import io.sentry.transport.RateLimiter;
import io.sentry.util.AutoClosableReentrantLock;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ExecutorService;

import kotlin.jvm.functions.Function0;

import adapters.TaskAdapter;
import channels.MessageChannel;
import collect.ItemList;
import collections.ListUtils;
import compat.FrameMetricsListener;
import compat.RecreateHelper;
import compat.RecreationCallbacks;
import dispatch.PairedRunnable;
import errors.FailureHandler;
import framemetrics.FrameMetricsTracker;
import futures.ObservedFuture;
import loading.LoaderFactory;
import media.ExportRunner;
import media.ExportSession;
import media.MediaError;
import media.MuxerWatchdog;
import media.PendingAction;
import media.SequenceAdvancer;
import media.SequenceItem;
import media.SequenceLoader;
import messaging.ChannelCodec;
import messaging.ChannelMessenger;
import pending.PendingWork;
import results.ResultBuilder;
import stubs.NoOpTarget;
import sync.PendingCounter;
import tracing.DebugTraces;
import tracking.FrameMetricsHolder;
import webview.InstanceManager;
import webview.InstanceManagerApi;
import webview.RemovalReply;
import webview.TrackedReference;
import work.DeferredWork;

/**
 * Runs one of several small tasks on a target object, selected by {@link #id}.
 */
public final class d_2 implements Runnable {
    /**
     * Selects the branch of run; 0 to 27 have their own cases and any other value, negative
     * included, falls to the default branch that runs DeferredWork.execute.
     */
    public final int id;
    /**
     * Held as Object and cast inside run; a target of the wrong type for its id throws
     * ClassCastException when run executes.
     */
    public final Object target;

    public d_2(int id, Object target) {
        this.id = id;
        this.target = target;
    }

    /**
     * Each case returns right after its work, so no case falls into the next except 13, which
     * shares its body with 14.
     */
    @Override
    public final void run() {
        switch (id) {
            case 0:
                {
                    FrameMetricsTracker tracker = ((FrameMetricsAggregator) ((FrameMetricsHolder) target).lazyAggregator.a()).a;
                    ArrayList activities = (ArrayList) tracker.activities;
                    // Walks the list from the end so that removing an entry does not shift the
                    // indices still to be visited.
                    for (int index = activities.size() - 1; index >= 0; index--) {
                        Reference reference = (WeakReference) activities.get(index);
                        Activity activity = (Activity) reference.get();
                        // Only entries whose activity is still reachable have the listener removed
                        // from their window and are dropped from the list; entries whose reference
                        // reads null are left in place.
                        if (reference.get() != null) {
                            activity.getWindow().removeOnFrameMetricsAvailableListener((FrameMetricsListener) tracker.listener);
                            activities.remove(index);
                        }
                    }
                    return;
                }
            case 1:
                ((k_2) target).g(true);
                return;
            case 2:
                ((w_2) target).a(null, true);
                return;
            case 3:
                {
                    I_2 observer = (I_2) target;
                    // A null observer is skipped; a non-null one is passed to b on the process
                    // lifecycle owner's f.
                    if (observer != null) {
                        ProcessLifecycleOwner.i.f.b(observer);
                    }
                    return;
                }
            case 4:
                {
                    d0_2 watcher = (d0_2) target;
                    IScopes scopes = watcher.e;
                    // The scopes' session is ended only when the watcher's f flag is set, but the
                    // replay controller is told the app session ended and the continuous profiler
                    // is closed with false in every case.
                    if (watcher.f) {
                        scopes.endSession();
                    }
                    scopes.getOptions().getReplayController().onAppSessionEnded();
                    scopes.getOptions().getContinuousProfiler().close(false);
                    return;
                }
            case 5:
                {
                    m0_2 target = (m0_2) this.target;
                    AutoClosableReentrantLock lock = target.B;
                    // Same effect as try-with-resources: the lock is released whether h(true)
                    // returns or throws, and an error raised while closing is attached as
                    // suppressed to the original throwable.
                    lock.a();
                    try {
                        target.h(true);
                    } catch (Throwable e) {
                        try {
                            lock.close();
                        } catch (Throwable closeError) {
                            e.addSuppressed(closeError);
                        }
                        throw e;
                    }
                    lock.close();
                    return;
                }
            case 6:
                {
                    p0_2 profiler = (p0_2) target;
                    // Holding profiler.e means only one thread at a time can deliver and replace
                    // the pending consumer g.
                    synchronized (profiler.e) {
                        // If a consumer is still waiting, it receives null as its result after a
                        // warning is logged, and g is replaced by a new o0_2 so that a later
                        // result goes to the new consumer instead.
                        if (profiler.g != null) {
                            profiler.a.h(SentryLevel.WARNING, "Timed out waiting for Perfetto profiling result.");
                            profiler.g.accept(null);
                            profiler.g = new o0_2(profiler);
                        }
                    }
                    return;
                }
            case 7:
                {
                    x0_2 pool = ((y0_2) target).h;
                    // Returns every queued node to the shared free list.
                    while (true) {
                        w0_2 node = pool.b;
                        if (node == null) {
                            break;
                        }
                        // Each node is unlinked from the head of pool.b and pushed onto the head
                        // of the free list, so the nodes end up on the free list in reverse order.
                        pool.b = node.c;
                        S_2 freeList = pool.a;
                        node.c = (w0_2) freeList.a_3;
                        freeList.a_3 = node;
                    }
                    // After the chain is emptied, the pool's c, d and e fields are cleared to null
                    // and zero.
                    pool.c = null;
                    pool.d = 0;
                    pool.e = 0;
                    return;
                }
            case 8:
                {
                    SystemEventsBreadcrumbsIntegration integration = (SystemEventsBreadcrumbsIntegration) target;
                    integration.j(integration.c);
                    return;
                }
            case 9:
                ((AnrProfilingIntegration) target).e = SystemClock.uptimeMillis();
                return;
            case 10:
                ((io.sentry.internal.modules.e_2) target).a();
                return;
            case 11:
                ((io.sentry.android.ndk.d_2) target).b.getClass();
                NativeScope.nativeClearAttachments();
                return;
            case 12:
                {
                    io.sentry.android.replay.capture.c_2 strategy = (io.sentry.android.replay.capture.c_2) target;
                    ReplayCache cache = strategy.i;
                    if (cache != null) {
                        cache.close();
                    }
                    // Closes any cache, sets l to zero and passes null to e before the replay id
                    // is swapped.
                    strategy.l.set(0L);
                    strategy.e(null);
                    SentryId id = SentryId.EMPTY_ID;
                    io.sentry.android.replay.capture.b_2 replayIdHolder = strategy.n;
                    // getAndSet swaps in EMPTY_ID atomically, so the change task below runs only
                    // when the stored id was something else; a second reset that finds EMPTY_ID
                    // already stored does nothing more.
                    Object previous = replayIdHolder.a.getAndSet(id);
                    if (!Objects.equals(previous, id)) {
                        io.sentry.android.replay.capture.c_2 owner = replayIdHolder.c;
                        io.sentry.android.replay.capture.a_2 change = new io.sentry.android.replay.capture.a_2(previous, id,
                                owner, 0);
                        io.sentry.android.replay.capture.c_2 runner = replayIdHolder.b;
                        SentryOptions options = runner.a;
                        // When the thread checker's c() returns true, the change is submitted to
                        // the runner's executor; otherwise it runs on the current thread and any
                        // throwable is logged at ERROR and not rethrown.
                        if (options.getThreadChecker().c()) {
                            ExecutorService executor = runner.e;
                            TaskAdapter task = new TaskAdapter(7, change);
                            executor.submit(new io.sentry.android.replay.util.h_2(task, "CaptureStrategy.runInBackground"));
                        } else {
                            try {
                                change.invoke();
                            } catch (Throwable e) {
                                options.getLogger()
                                        .e(SentryLevel.ERROR, "Failed to execute task CaptureStrategy.runInBackground",
                                        e);
                            }
                        }
                    }
                    return;
                }
            case 13:
            case 14:
                {
                    io.sentry.logger.c_2 logger = (io.sentry.logger.c_2) target;
                    // Cases 13 and 14 share this body: e.a is called with the shutdown timeout
                    // taken from the options.
                    logger.e.a(logger.b.getShutdownTimeoutMillis());
                    return;
                }
            case 15:
                {
                    RateLimiter limiter = (RateLimiter) target;
                    // Every observer registered in limiter.d is passed the limiter, one after
                    // another on this thread.
                    for (io.sentry.transport.m_2 observer : limiter.d) {
                        observer.onRateLimitChanged(limiter);
                    }
                    return;
                }
            case 16:
                ((io.sentry.clientreport.a_2) target).O();
                return;
            case 17:
                {
                    PendingCounter counter = (PendingCounter) target;
                    // Each run takes back one pending unit under the lock, and once finished is
                    // set, later runs change nothing.
                    synchronized (counter.lock) {
                        if (!counter.finished) {
                            long remaining = counter.pendingCount - 1L;
                            counter.pendingCount = remaining;
                            // For example, a count of 1 drops to 0 and complete() runs; a count
                            // already at 0 drops to -1 and an IllegalStateException is stored as
                            // the failure, with complete() not called.
                            if (remaining <= 0L) {
                                if (remaining < 0L) {
                                    IllegalStateException e = new IllegalStateException();
                                    synchronized (counter.lock) {
                                        counter.failure = e;
                                    }
                                } else {
                                    counter.complete();
                                }
                            }
                        }
                    }
                    return;
                }
            case 18:
                ((SequenceLoader) target).queueBitmap(Bitmap.createBitmap(new int[]{Color.BLACK}, 1, 1, Bitmap.Config.ARGB_8888));
                return;
            case 19:
                ((PendingAction) target).perform();
                return;
            case 20:
                {
                    SequenceAdvancer advancer = (SequenceAdvancer) target;
                    try {
                        // If the loader has been released, nothing happens.
                        if (!advancer.loader.released) {
                            advancer.loader.finishCurrentItem();
                            // The finished item's duration is added to the running total before
                            // its loader is released and replaced.
                            advancer.totalDurationUs += advancer.loader.currentItemDurationUs;
                            advancer.loader.currentLoader.release();
                            SequenceLoader loader = advancer.loader;
                            loader.currentLoaderPrepared = false;
                            // For example, with three items and currentIndex 2, nextIndex becomes
                            // 3, which equals the size, so the index goes back to 0 and loopCount
                            // rises by one.
                            int nextIndex = ++loader.currentIndex;
                            ItemList items = loader.items;
                            // Wraps around to the first item and counts another loop.
                            if (nextIndex == items.size) {
                                loader.currentIndex = 0;
                                loader.loopCount++;
                            }
                            SequenceItem item = (SequenceItem) items.get(loader.currentIndex);
                            LoaderFactory factory = loader.loaderFactory;
                            // Requires a Looper on the running thread; without one, requireNonNull
                            // throws NullPointerException, which the catch below reports through
                            // onError like any other RuntimeException.
                            Looper looper = Objects.requireNonNull(Looper.myLooper());
                            loader.currentLoader = factory.createLoader(item, looper, loader, loader.loaderOptions);
                            advancer.loader.currentLoader.start();
                        }
                    } catch (RuntimeException e) {
                        // Any RuntimeException from finishing, releasing, creating or starting a
                        // loader is turned into a MediaError with code 1000 and passed to the
                        // loader, not thrown out of run.
                        advancer.loader.onError(MediaError.fromRuntimeException(e, 1000));
                    }
                    return;
                }
            case 21:
                {
                    MuxerWatchdog watchdog = (MuxerWatchdog) ((io.sentry.android.core.internal.gestures.d_2) target).b;
                    long maxDelayMs = watchdog.maxDelayMs;
                    synchronized (DebugTraces.class) {}
                    // The message includes the configured delay; a delay of 500 gives "Abort: no
                    // output sample written in the last 500 milliseconds." followed by the
                    // DebugTrace text.
                    String message = "Abort: no output sample written in the last " + maxDelayMs
                            + " milliseconds. DebugTrace: \"Tracing disabled\"";
                    IllegalStateException e = new IllegalStateException(message);
                    MediaError error = new MediaError("Muxer error", e, 7002, 0);
                    ExportSession session = watchdog.session;
                    // With an export session present, the error goes to its runner's fail method;
                    // without one, the callbacks get onFailed with a freshly built empty result
                    // and the same error.
                    if (session != null) {
                        ExportRunner runner = session.runner;
                        runner.fail(error);
                    } else {
                        watchdog.callbacks.onFailed(new ResultBuilder().build(), error);
                    }
                    return;
                }
            case 22:
                {
                    ObservedFuture future = (ObservedFuture) target;
                    // get() waits for the future to finish and rethrows its failure, so any
                    // exception, interruption included, goes to FailureHandler.handle; a cancelled
                    // future is skipped.
                    if (!future.isCancelled()) {
                        try {
                            future.get();
                        } catch (Exception e) {
                            FailureHandler.handle(e);
                        }
                    }
                    return;
                }
            case 23:
                ((Function0) target).invoke();
                return;
            case 24:
                {
                    InstanceManager manager = (InstanceManager) target;
                    // Once the manager is closed, the sweep does nothing and does not reschedule
                    // itself, which ends the repeating cycle.
                    if (!manager.closed) {
                        // Releases instances whose weak references were cleared, then schedules the next sweep.
                        while (true) {
                            TrackedReference reference = (TrackedReference) manager.referenceQueue.poll();
                            if (reference == null) {
                                break;
                            }
                            Map identifiers = manager.identifiersByReference;
                            Long id = (Long) identifiers.remove(reference);
                            // A reference with no recorded identifier is dropped from the queue
                            // without further work; otherwise the id is removed from both instance
                            // maps and a removeStrongReference message with that id is sent over
                            // the channel, with the reply handled by a callback that wraps the
                            // RemovalReply.
                            if (id != null) {
                                manager.weakInstances.remove(id);
                                manager.strongInstances.remove(id);
                                io.sentry.clientreport.a_2 listener = manager.listener;
                                long identifier = id;
                                InstanceManagerApi api = (InstanceManagerApi) listener.b;
                                RemovalReply reply = new RemovalReply(identifier);
                                ChannelMessenger messenger = api.messenger;
                                ChannelCodec codec = InstanceManagerApi.codec.getValue();
                                new MessageChannel(messenger,
                                        "dev.flutter.pigeon.webview_flutter_android.PigeonInternalInstanceManager.removeStrongReference",
                                        codec, null)
                                        .send(ListUtils.listOf(id), new io.sentry.android.core.internal.gestures.d_2(18, reply));
                            }
                        }
                        // Posts the release task again after releaseIntervalMs, so the sweep keeps
                        // repeating until the manager is closed.
                        manager.handler.postDelayed(manager.releaseTask, manager.releaseIntervalMs);
                    }
                    return;
                }
            case 25:
                ((PendingWork) target).resume();
                return;
            case 26:
                {
                    Activity activity = (Activity) target;
                    // A finishing activity is left alone.
                    if (!activity.isFinishing()) {
                        Handler handler = RecreateHelper.mainHandler;
                        Method relaunchMethod = RecreateHelper.requestRelaunchMethod;
                        int sdk = Build.VERSION.SDK_INT;
                        if (sdk >= Build.VERSION_CODES.P) {
                            activity.recreate();
                        } else {
                            // Falls back to a plain recreate() when the relaunch hooks are missing or fail.
                            boolean recreated = false;
                            // On O and O_MR1 the reflective path is used only when the relaunch
                            // method was found; on every other level below P it needs only a stop
                            // method, either one being enough.
                            if ((sdk != Build.VERSION_CODES.O && sdk != Build.VERSION_CODES.O_MR1 || relaunchMethod != null)
                                    && (RecreateHelper.stopMethod != null || RecreateHelper.legacyStopMethod != null)) {
                                try {
                                    Object token = RecreateHelper.tokenField.get(activity);
                                    if (token != null) {
                                        Object mainThread = RecreateHelper.mainThreadField.get(activity);
                                        if (mainThread != null) {
                                            Application application = activity.getApplication();
                                            RecreationCallbacks callbacks = new RecreationCallbacks(activity);
                                            // The lifecycle callbacks are registered and a paired
                                            // task with the token is posted before the relaunch;
                                            // the finally block posts a second paired task with
                                            // the application and callbacks even when the relaunch
                                            // throws.
                                            application.registerActivityLifecycleCallbacks(callbacks);
                                            handler.post(new PairedRunnable(12, callbacks, token));
                                            try {
                                                if (sdk == Build.VERSION_CODES.O || sdk == Build.VERSION_CODES.O_MR1) {
                                                    // Calls the relaunch method on the main-thread
                                                    // object with the activity token, three nulls, zero
                                                    // and false flags, as the reflective signature
                                                    // requires.
                                                    relaunchMethod.invoke(mainThread, token, null, null, 0, Boolean.FALSE,
                                                            null, null, Boolean.FALSE, Boolean.FALSE);
                                                } else {
                                                    activity.recreate();
                                                }
                                            } finally {
                                                handler.post(new PairedRunnable(13, application, callbacks));
                                            }
                                            recreated = true;
                                        }
                                    }
                                } catch (Throwable e) {
                                    // Any failure, including a null token or main-thread object
                                    // read through reflection, leaves recreated false, so the
                                    // plain recreate() below runs instead.
                                    recreated = false;
                                }
                            }
                            if (!recreated) {
                                activity.recreate();
                            }
                        }
                    }
                    return;
                }
            case 27:
                ((NoOpTarget) target).getClass();
                return;
            default:
                ((DeferredWork) target).execute();
                return;
        }
    }

    /**
     * The owner argument is not stored; this constructor always creates an instance for case 3
     * with the observer as its target.
     */
    public d_2(J_2 owner, I_2 observer) {
        this.id = 3;
        this.target = observer;
    }
}
