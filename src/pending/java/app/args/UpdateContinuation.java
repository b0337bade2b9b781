/*
 * Continuation frame for SuspendTask.invokeSuspend: on resume it stores the result, sets the sign
 * bit of label, and re-enters the owner's invokeSuspend with this frame so that it continues from
 * the point where it suspended.
 */
package app.args;

import app.privovan.result.Success;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class UpdateContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final SuspendTask owner;
    public Success cachedNode;

    public UpdateContinuation(SuspendTask suspendTask, Continuation continuation) {
        super(continuation);
        this.owner = suspendTask;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.invokeSuspend(null, this);
    }
}
