/*
 * Holds the suspended state of DebugViewModel.restartIfNeeded; on resume, invokeSuspend stores the
 * delivered value in result and re-enters restartIfNeeded with this object and a null first
 * argument.
 */
package app.debug;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PaletteSaveContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final DebugViewModel owner;

    public PaletteSaveContinuation(DebugViewModel debugViewModel, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.owner = debugViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.restartIfNeeded(null, this);
    }
}
