/*
 * Keeps suspension state for SuspendTask.invokeSuspend: the task, the last resumed value and a
 * Success value. On resumption it hands itself back to the task with null as the first argument,
 * so the task's state machine continues from label.
 */
package app.wordfinder2;

import app.args.SuspendTask;

import app.privovan.result.Success;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class OverviewContinuation extends ContinuationImpl {
    public Success success;
    public Object result;
    public int label;
    public final SuspendTask task;

    public OverviewContinuation(SuspendTask suspendTask, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.task = suspendTask;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Marks the call as a resumption of the suspended state machine
        this.label |= Integer.MIN_VALUE;
        return this.task.invokeSuspend(null, this);
    }
}
