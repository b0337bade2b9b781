package app.comics;

import app.auth2.FlowCollector;
import app.continuation.ContinuationHandle;
import app.coroutines.internal.ResumableBlock;
import app.database.TransformCollector;

/**
 * Frame for a suspended emit on the wrapper. Fields keep locals while it is suspended.
 */
public final class FlowEmitContinuation extends ResumableBlock {
    public int label;
    public int state;
    public FlowCollector collector;
    public final TransformCollector wrapper;
    public Object result;

    public FlowEmitContinuation(TransformCollector wrapper, ContinuationHandle continuation) {
        super(continuation);
        this.wrapper = wrapper;
    }

    @Override // app.coroutines.internal.ResumableBlock
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The top bit marks this as a resume with this frame, not a new emit call.
        this.label |= Integer.MIN_VALUE;
        return this.wrapper.emit(null, this);
    }
}
