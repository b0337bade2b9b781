/*
 * Runs submitted tasks by one of four routes chosen by kind: posting to the Handler held by a
 * ParallelCollector (0), posting to a Handler (1), posting to a b_2 (2), or, for any other kind,
 * handing the task to another Executor after wrapping it in DelegatingRunnable.
 */
package app.executor;

import ae.b_2;

import android.os.Handler;
import android.os.Looper;

import app.auth.ParallelCollector;
import app.dispatch2.DelegatingRunnable;

import java.util.concurrent.Executor;

public final class MainThreadExecutor implements Executor {

    public final int kind;
    public final Object target;

    public MainThreadExecutor(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    /**
     * This constructor builds its own target on the main looper: a b_2 for kind 2 and a plain
     * Handler for every other kind.
     */
    public MainThreadExecutor(int i) {
        this.kind = i;
        switch (i) {
            case 2:
                this.target = new b_2(Looper.getMainLooper(), 3);
                return;
            default:
                this.target = new Handler(Looper.getMainLooper());
                return;
        }
    }

    @Override
    public final void execute(Runnable runnable) {
        switch (this.kind) {
            case 0:
                ((Handler) ((ParallelCollector) this.target).handler).post(runnable);
                return;
            case 1:
                ((Handler) this.target).post(runnable);
                return;
            case 2:
                ((b_2) this.target).post(runnable);
                return;
            default:
                ((Executor) this.target).execute(new DelegatingRunnable(runnable, 1));
                return;
        }
    }
}
