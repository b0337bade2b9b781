/*
 * Continuation object for TextFieldState.observeTextChanges, keeping the state, the label and the
 * resume result.
 */
package app.coroutines2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SelectionDragContinuation extends ContinuationImpl {
    public final TextFieldState textState;
    public int label;
    public Object result;

    public SelectionDragContinuation(TextFieldState textState, Continuation continuation) {
        super(continuation);
        this.textState = textState;
    }

    @Override // kotlin.coroutines.Continuation
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Adds the sign bit to label, then calls the static observeTextChanges with the same state
        // and this object.
        this.label |= Integer.MIN_VALUE;
        return TextFieldState.observeTextChanges(this.textState, this);
    }
}
