package app.coroutines2;

import app.coroutines.internal.ResumableBlock;

/**
 * Frame for a suspended observeSelectionAfterDrag call. current keeps its value while it is
 * suspended.
 */
public final class StartDragContinuation extends ResumableBlock {
    public int label;
    public final TextFieldState textState;
    public TextFieldState current;
    public Object result;

    public StartDragContinuation(TextFieldState textState, ResumableBlock continuation) {
        super(continuation);
        this.textState = textState;
    }

    @Override // app.coroutines.internal.ResumableBlock
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The top bit marks a resume with this frame, not a new call.
        this.label |= Integer.MIN_VALUE;
        return this.textState.observeSelectionAfterDrag(this);
    }
}
