/*
 * Continuation object for TransformCollector.emit: its fields keep a collector, a state value, the
 * label and the resume result, and resuming it passes itself back into emit.
 */
package app.comics;

import kotlinx.coroutines.flow.FlowCollector;
import kotlin.coroutines.Continuation;
import app.database.TransformCollector;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FlowEmitContinuation extends ContinuationImpl {
    public int label;
    public int state;
    public FlowCollector collector;
    public final TransformCollector wrapper;
    public Object result;

    public FlowEmitContinuation(TransformCollector wrapper, Continuation continuation) {
        super(continuation);
        this.wrapper = wrapper;
    }

    @Override // kotlin.coroutines.Continuation
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit is added to label with its lower bits kept; emit is then called with a null
        // value and this object.
        this.label |= Integer.MIN_VALUE;
        return this.wrapper.emit(null, this);
    }
}
