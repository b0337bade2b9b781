package app.measurement;

import java.util.concurrent.Executor;

import tasks.TaskExecutors;

/**
 * An Executor whose behaviour is fixed by mode at construction. MeasurementService passes mode 0,
 * so platform callbacks run on the delivering thread.
 */
public final class MeasurementExecutor implements Executor {
    public final int mode;

    public MeasurementExecutor(int n) {
        this.mode = n;
    }

    /**
     * Mode 0 runs the task on the calling thread; any other mode hands it to the shared task executor.
     */
    @Override
    public final void execute(Runnable runnable) {
        switch (this.mode) {
            case 0: {
                runnable.run();
                return;
            }
            default: {
                TaskExecutors.getInstance().delegate.executor.execute(runnable);
                return;
            }
        }
    }
}
