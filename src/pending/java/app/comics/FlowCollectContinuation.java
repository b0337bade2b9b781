package app.comics;

import app.auth2.FlowCollector;
import app.continuation.ContinuationHandle;
import app.coroutines.internal.ResumableBlock;
import app.database.TransformCollector;

/**
 * Frame for a suspended emit on the wrapper. collector, state and label keep their values while it
 * is suspended.
 */
public final class FlowCollectContinuation extends ResumableBlock {
    public int label;
    public int state;
    public FlowCollector collector;
    public final TransformCollector wrapper;
    public Object result;

    public FlowCollectContinuation(TransformCollector wrapper, ContinuationHandle continuation) {
        super(continuation);
        this.wrapper = wrapper;
    }

    @Override // app.coroutines.internal.ResumableBlock
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the top bit marks this call as a resume with this frame. It does not start a new
        // emit.
        this.label |= Integer.MIN_VALUE;
        return this.wrapper.emit(null, this);
    }
}
