/*
 * Holds the suspended state of a static suspending helper on ConstraintTrackingWorker. The
 * ListenableWorkerResult it holds is kept across suspension.
 */
package work.constraints;

import androidx.work.impl.workers.ConstraintTrackingWorker;
import kotlin.coroutines.Continuation;
import worker.ListenableWorkerResult;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class WorkerFinishContinuation extends ContinuationImpl {
    public ListenableWorkerResult foregroundInfo;
    public Object result;
    public int label;
    public final ConstraintTrackingWorker worker;

    public WorkerFinishContinuation(ConstraintTrackingWorker constraintTrackingWorker, Continuation continuation) {
        super(continuation);
        this.worker = constraintTrackingWorker;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks a resumed call, so the helper restores its state from this object
        // instead of starting afresh for the worker.
        this.label |= Integer.MIN_VALUE;
        return ConstraintTrackingWorker.f(this.worker, this);
    }
}
