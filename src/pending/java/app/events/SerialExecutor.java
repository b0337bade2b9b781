package app.events;

import app.callbacks.v0_2;

import com.google.android.gms.tasks.Tasks;

import sorting2.m_2;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

import pe.g_2;
import pe.p_2;

/**
 * An implementation of {@link Executor} that runs tasks on the given {@link ExecutorService}.
 *
 * <p>New tasks are only scheduled after the prior task has finished.
 */
public final class SerialExecutor implements Executor {
    public final ExecutorService delegate;
    public final Object lock = new Object();
    /**
     * Starts as a completed task, so the first submission runs at once.
     */
    public g_2 tail = Tasks.forResult(null);

    public SerialExecutor(ExecutorService delegate) {
        this.delegate = delegate;
    }

    public final p_2 enqueue(Runnable r) {
        synchronized (lock) {
            // Chaining onto tail under the lock makes each task start only after the previous one
            // finishes, in submission order.
            p_2 next = tail.g(this.delegate, new bh.c_2(9, r));
            tail = next;
            return next;
        }
    }

    public final p_2 enqueueCallable(m_2 r) {
        synchronized (lock) {
            // Same chaining as enqueue, so callables and runnables share one order.
            p_2 next = tail.g(this.delegate, new v0_2(23, r));
            tail = next;
            return next;
        }
    }

    /**
     * Runs the task directly on the delegate, outside the serial chain.
     */
    @Override
    public final void execute(Runnable r) {
        delegate.execute(r);
    }
}
