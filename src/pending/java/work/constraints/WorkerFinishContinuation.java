package work.constraints;

import androidx.work.impl.workers.ConstraintTrackingWorker;
import continuations.BaseContinuation;
import worker.ListenableWorkerResult;

/**
 * Suspension frame for the worker's f call. foregroundInfo is held here across the suspension.
 */
public final class WorkerFinishContinuation extends BaseContinuation {
    public ListenableWorkerResult foregroundInfo;
    public Object result;
    public int label;
    public final ConstraintTrackingWorker worker;

    public WorkerFinishContinuation(ConstraintTrackingWorker constraintTrackingWorker, BaseContinuation continuation) {
        super(continuation);
        this.worker = constraintTrackingWorker;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit of label marks a resumption. The low bits keep the state index.
        this.label |= Integer.MIN_VALUE;
        return ConstraintTrackingWorker.f(this.worker, this);
    }
}
