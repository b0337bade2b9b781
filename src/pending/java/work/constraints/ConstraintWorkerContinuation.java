/*
 * Holds the suspended state of a static suspending helper on ConstraintTrackingWorker, keeping the
 * resumed result and label for the worker it acts on.
 */
package work.constraints;

import androidx.work.impl.workers.ConstraintTrackingWorker;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ConstraintWorkerContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final ConstraintTrackingWorker worker;

    public ConstraintWorkerContinuation(ConstraintTrackingWorker constraintTrackingWorker, Continuation continuation) {
        super(continuation);
        this.worker = constraintTrackingWorker;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks a resumed call, so the helper restores its progress from this object
        // rather than from the three null arguments.
        this.label |= Integer.MIN_VALUE;
        return ConstraintTrackingWorker.e(this.worker, null, null, null, this);
    }
}
