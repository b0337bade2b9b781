package app.coroutines2;

import app.coroutines.internal.ResumableBlock;

/**
 * Frame for a suspended observeTextChanges call on textState.
 */
public final class SelectionDragContinuation extends ResumableBlock {
    public final TextFieldState textState;
    public int label;
    public Object result;

    public SelectionDragContinuation(TextFieldState textState, ResumableBlock continuation) {
        super(continuation);
        this.textState = textState;
    }

    @Override // app.coroutines.internal.ResumableBlock
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The top bit marks a resume with this frame, not a new call.
        this.label |= Integer.MIN_VALUE;
        return TextFieldState.observeTextChanges(this.textState, this);
    }
}
