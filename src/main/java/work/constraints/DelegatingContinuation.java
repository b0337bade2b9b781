/*
 * Holds the suspended state of TransformCollector.emit while it is paused, keeping the resumed
 * result and the state-machine label between resumptions.
 */
package work.constraints;

import app.database.TransformCollector;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DelegatingContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final TransformCollector delegate;

    public DelegatingContinuation(TransformCollector transformCollector, Continuation continuation) {
        super(continuation);
        this.delegate = transformCollector;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit flags a resumed call, so emit picks up its progress from this object, and
        // the null value only fills the parameter.
        this.label |= Integer.MIN_VALUE;
        return this.delegate.emit(null, this);
    }
}
