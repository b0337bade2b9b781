/*
 * Pairs a scheduled executor backed by one pool thread with a slot for the currently pending
 * scheduled future, which starts out null until a caller stores a task there.
 */
package tagmanager;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;

public final class TaskScheduler {
    public final ScheduledExecutorService scheduler;
    public ScheduledFuture pendingTask;

    public TaskScheduler() {
        ScheduledExecutorService newScheduledThreadPool = Executors.newScheduledThreadPool(1);
        // The wrapper hides the pool's configuration methods, so callers can only schedule work on
        // it.
        ScheduledExecutorService unconfigurableScheduledExecutorService = Executors.unconfigurableScheduledExecutorService(newScheduledThreadPool);
        this.pendingTask = null;
        this.scheduler = unconfigurableScheduledExecutorService;
    }
}
