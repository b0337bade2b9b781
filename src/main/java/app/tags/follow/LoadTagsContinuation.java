/*
 * Keeps the resume state of StateCollector.handleState. On resumption it stores the incoming
 * result, marks the label and re-enters handleState with itself, passing null as the first
 * argument.
 */
package app.tags.follow;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Continuation for StateCollector.handleState.
public final class LoadTagsContinuation extends ContinuationImpl {
    public LoadTagsContinuation(StateCollector owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    public Object result;
    public int label;
    public final StateCollector owner;

    @Override
    public final Object invokeSuspend( Object $result) {
        result = $result;
        // Setting the sign bit flags the next handleState call as the resumption of this
        // continuation.
        label |= Integer.MIN_VALUE;
        return owner.handleState(null,this);
    }
}
