/*
 * Continuation frame that resumes owner.e on a DispatchingCollector. Besides result and label, it
 * carries a position and a FlowCollector for the resumed call.
 */
package app.feed;

import app.args.DispatchingCollector;

import kotlinx.coroutines.flow.FlowCollector;

public final class SuspendFlowContinuationD extends kotlin.coroutines.jvm.internal.ContinuationImpl {

    public int position;
    public Object result;
    public FlowCollector collector;
    public int label;
    public final DispatchingCollector owner;

    public SuspendFlowContinuationD(DispatchingCollector dispatchingCollector, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.owner = dispatchingCollector;
    }

    /**
     * The resumed value goes into result, and label gets its sign bit set, before e is called
     * again with this frame.
     */
    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.e(null, this);
    }
}
