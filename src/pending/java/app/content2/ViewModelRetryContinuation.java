/*
 * Resumption object for the suspending emit call on a CollectorWrapper, which carries that call's
 * pending collector, position and label. invokeSuspend saves the resumed value in result, sets the
 * sign bit of label, and calls owner.emit again with a null value and itself.
 */
package app.content2;

import kotlin.coroutines.Continuation;

import coroutines.Completion;

import flow.Collector;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ViewModelRetryContinuation extends ContinuationImpl {

    public final CollectorWrapper owner;

    public Collector pending;

    public Object result;

    public int label;

    public int position;

    public ViewModelRetryContinuation(
            CollectorWrapper collectorWrapper,
            Completion continuation
    ) {
        super(continuation);
        this.owner = collectorWrapper;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return owner.emit(null, this);
    }
}
