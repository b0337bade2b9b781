/*
 * Saved state for a suspended PlatformCompat.callSuspending call. It keeps the Callable and the
 * latest result, and invokeSuspend resumes by calling callSuspending again with this continuation.
 */
package app.dispatch8;

import java.util.concurrent.Callable;

import app.compat.PlatformCompat;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ExecuteCallableContinuation extends ContinuationImpl {
    public Callable callable;
    public Object result;
    public int label;
    public final PlatformCompat owner;

    public ExecuteCallableContinuation(PlatformCompat owner, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // sign bit marks a resumed call for the suspending method
        this.label |= Integer.MIN_VALUE;
        // The null database, false flag and null callable are passed because the state to resume
        // from is held in this object's fields.
        return this.owner.callSuspending(null, false, null, this);
    }
}
