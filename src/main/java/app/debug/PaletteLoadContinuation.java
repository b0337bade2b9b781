/*
 * Holds the suspended state of DebugViewModel.clearCache; on resume, invokeSuspend saves the
 * delivered value in result and re-enters clearCache with this object, passing null for both other
 * arguments.
 */
package app.debug;

import app.debugitems.ClearCacheItemType;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PaletteLoadContinuation extends ContinuationImpl {
    public ClearCacheItemType pendingState;
    public int label;
    public Object result;
    public final DebugViewModel owner;

    public PaletteLoadContinuation(DebugViewModel debugViewModel, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.owner = debugViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the top bit marks a resumed call and leaves the state number in the low bits.
        this.label |= Integer.MIN_VALUE;
        return this.owner.clearCache(null, null, this);
    }
}
