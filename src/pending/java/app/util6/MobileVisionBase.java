package app.util6;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import java.io.Closeable;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

import app.navigation.args.LogHelper;

import models.SyncExecutor;

import preconditions.Checks;

import tasks.CleanupTask;
import tasks.ResultListener;
import tasks.Task;
import tasks.TaskCompletionSource;

import tokens.TagContainer;

/**
 * Base class for Mobile Vision detectors.
 *
 * <p>Starts preloading the model resource when created and releases it when closed, which also
 * happens when an observed lifecycle enters the DESTROYED state.
 */
public abstract class MobileVisionBase implements Closeable, LifecycleObserver {

    /**
     * Makes sure close() releases the resource and queues cleanup at most once.
     */
    public final AtomicBoolean closed = new AtomicBoolean(false);
    public final TagContainer resource;
    public final Executor executor;
    public final SyncExecutor detector;
    public static final LogHelper LOGGER = new LogHelper(2, "MobileVisionBase", "");

    /** Creates a new instance. */
    public MobileVisionBase(SyncExecutor syncExecutor, Executor userExecutor) {
        this.detector = syncExecutor;
        this.resource = new TagContainer((byte)0, 2);
        this.executor = userExecutor;
        // Registers this instance as an active user of the shared executor. close() requires the
        // count to still be positive.
        syncExecutor.activeCount.incrementAndGet();
        TagContainer token = (TagContainer) this.resource.token;
        // Preloading starts during construction on the caller's executor. Its failure is only
        // logged.
        Task task = (Task) syncExecutor.submit(userExecutor, PreloadCallable.INSTANCE, token);
        task.addOnFailureListener(ResultListener.INSTANCE, PreloadErrorListener.INSTANCE);
    }

    /** Cancels preloading and releases the model resource; also runs when the LifecycleOwner enters DESTROYED state. */
    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public synchronized void close() {
        AtomicBoolean flag = this.closed;
        // getAndSet turns every later call into a no-op, including the ON_DESTROY callback after
        // an explicit close.
        boolean wasClosed = flag.getAndSet(true);
        if (!wasClosed) {
            this.resource.release();
            SyncExecutor detector = this.detector;
            Executor executor = this.executor;
            // Fails if no active user is recorded. This guards against more cleanups than
            // registrations.
            Checks.checkState(detector.activeCount.get() > 0);
            TaskCompletionSource completion = new TaskCompletionSource();
            CleanupTask cleanup = new CleanupTask(7, detector, completion, false);
            detector.taskQueue.enqueue(cleanup, executor);
        }
    }
}
