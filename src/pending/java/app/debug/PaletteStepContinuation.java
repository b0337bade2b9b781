/*
 * Holds the suspended state of DebugViewModel.restoreDeveloperMode, which takes only the
 * continuation; on resume, invokeSuspend stores the delivered value in result and calls it again
 * with this object.
 */
package app.debug;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PaletteStepContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final DebugViewModel owner;

    public PaletteStepContinuation(DebugViewModel debugViewModel, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.owner = debugViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.restoreDeveloperMode(this);
    }
}
