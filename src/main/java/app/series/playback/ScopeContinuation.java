/*
 * Holds the suspended state of TransformCollector.emit while it is paused, keeping the resumed
 * result and the state-machine label between resumptions.
 */
package app.series.playback;

import app.database.TransformCollector;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ScopeContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final TransformCollector delegate;

    public ScopeContinuation(TransformCollector transformCollector, Continuation continuation) {
        super(continuation);
        this.delegate = transformCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit flags a resumed call, so emit continues from label and result, and the null
        // value only fills the parameter.
        this.label |= Integer.MIN_VALUE;
        return this.delegate.emit(null, this);
    }
}
