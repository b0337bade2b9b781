/*
 * Continuation frame that resumes DispatchingCollector.handleOutcome.
 */
package app.feed;

import app.args.DispatchingCollector;

public final class SuspendFlowContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {

    public Object result;
    public int label;
    public final DispatchingCollector owner;

    public SuspendFlowContinuation(DispatchingCollector dispatchingCollector, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.owner = dispatchingCollector;
    }

    /**
     * Stores the value and sets label's sign bit, marking this frame as resumed, before
     * re-entering handleOutcome with null and this object.
     */
    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.handleOutcome(null, this);
    }
}
