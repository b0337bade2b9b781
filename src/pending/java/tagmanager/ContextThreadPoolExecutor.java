/*
 * Single-thread executor tied to a Context: one core thread and one maximum thread take tasks in
 * order from the given queue, and an exception escaping a task is reported together with that
 * context. close delegates to ExecutorUtils.close.
 */
package tagmanager;

import android.content.Context;

import app.dispatch2.ExecutorUtils;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class ContextThreadPoolExecutor extends ThreadPoolExecutor implements AutoCloseable {
    public final Context context;

    public ContextThreadPoolExecutor(Context context, LinkedBlockingQueue queue, NamedThreadFactory threadFactory) {
        super(1, 1, 0L, TimeUnit.MILLISECONDS, queue, threadFactory);
        this.context = context;
    }

    @Override // java.util.concurrent.ThreadPoolExecutor
    public final void afterExecute(Runnable runnable, Throwable throwable) {
        // throwable is non-null only for exceptions escaping a task run through execute. Tasks run
        // through submit keep their exception inside their Future, so nothing is logged for them
        // here.
        if (throwable != null) {
            Operations.logException("Uncaught exception: ", throwable, this.context);
        }
    }

    @Override // java.lang.AutoCloseable
    public final void close() {
        ExecutorUtils.close(this);
    }
}
