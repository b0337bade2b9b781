/*
 * Holds the suspended state of DebugViewModel.onItemClick; on resume, invokeSuspend saves the
 * delivered value in input and re-enters onItemClick with this object and a null first argument.
 */
package app.debug;

import app.debugitems.DebugItem;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PaletteCollectContinuation extends ContinuationImpl {
    public DebugItem collector;
    public int label;
    public boolean started;
    public Object input;
    public Object value;
    public final DebugViewModel owner;

    public PaletteCollectContinuation(DebugViewModel debugViewModel, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.owner = debugViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.input = obj;
        // The top bit flags this call as a resume, while the state number stays in the low bits.
        this.label |= Integer.MIN_VALUE;
        return this.owner.onItemClick(null, this);
    }
}
