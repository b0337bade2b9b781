package app.series.playback;

import app.database.TransformCollector;
import continuations.BaseContinuation;
import coroutines.Continuation;

/**
 * Suspension frame for the delegate's emit. It stores the resumed value in result.
 */
public final class ScopeContinuation extends BaseContinuation {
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
        // The emitted value is null, so only this frame carries state.
        this.label |= Integer.MIN_VALUE;
        return this.delegate.emit(null, this);
    }
}
