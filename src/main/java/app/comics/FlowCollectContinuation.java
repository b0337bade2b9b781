/*
 * Continuation object for a suspended TransformCollector.emit call: it keeps the collector, a
 * state value, the label and the last resume result, and resuming it calls emit again with itself.
 */
package app.comics;

import kotlinx.coroutines.flow.FlowCollector;
import kotlin.coroutines.Continuation;
import app.database.TransformCollector;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FlowCollectContinuation extends ContinuationImpl {
    public int label;
    public int state;
    public FlowCollector collector;
    public final TransformCollector wrapper;
    public Object result;

    public FlowCollectContinuation(TransformCollector wrapper, Continuation continuation) {
        super(continuation);
        this.wrapper = wrapper;
    }

    @Override // kotlin.coroutines.Continuation
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label and keeps its lower bits, then calls emit with a null value
        // and this same object.
        this.label |= Integer.MIN_VALUE;
        return this.wrapper.emit(null, this);
    }
}
