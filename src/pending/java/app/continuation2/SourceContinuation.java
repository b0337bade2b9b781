/*
 * Continuation used to resume CollectorWrapper.emit, holding the wrapper together with data and
 * index fields that are not set here.
 */
package app.continuation2;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import app.auth2.CollectorTarget;

import app.content2.CollectorWrapper;

public final class SourceContinuation extends ContinuationImpl {
    public int label;
    public final CollectorWrapper owner;
    public CollectorTarget data;
    public Object result;
    public int index;

    public SourceContinuation(CollectorWrapper collectorWrapper, Continuation continuation) {
        super(continuation);
        this.owner = collectorWrapper;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // emit is re-entered with a null value and this continuation, so it must take what it
        // needs from the saved fields and result.
        return owner.emit(null, this);
    }
}
