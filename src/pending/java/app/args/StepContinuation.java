package app.args;

import app.playback2.Finished;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StepContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final DispatchingCollector owner;
    public Finished cachedState;

    public StepContinuation(DispatchingCollector dispatchingCollector, Continuation continuation) {
        super(continuation);
        this.owner = dispatchingCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit tells mapTelvenixState to resume from this continuation instead of
        // treating the call as a new one.
        this.label |= Integer.MIN_VALUE;
        return this.owner.mapTelvenixState(null, this);
    }
}
