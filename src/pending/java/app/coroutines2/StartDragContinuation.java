/*
 * Continuation object for textState.observeSelectionAfterDrag. Besides the label and the resume
 * result, it has a current field that this class does not set. Resuming calls the same method on
 * the stored state with this object.
 */
package app.coroutines2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StartDragContinuation extends ContinuationImpl {
    public int label;
    public final TextFieldState textState;
    public TextFieldState current;
    public Object result;

    public StartDragContinuation(TextFieldState textState, Continuation continuation) {
        super(continuation);
        this.textState = textState;
    }

    @Override // kotlin.coroutines.Continuation
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.textState.observeSelectionAfterDrag(this);
    }
}
