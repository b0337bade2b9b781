/*
 * Holds the suspended state of a CollectorWrapper.emit call. label and result are kept between
 * suspensions, and invokeSuspend re-enters emit with a null first argument and this object as the
 * continuation.
 */
package app.profile.compose;

import app.content2.CollectorWrapper;

import kotlin.coroutines.Continuation;

public final class LoadContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {

    /**
     * Outer class instance
     */
    public final CollectorWrapper repository;

    public int label;

    public Object result;

    public LoadContinuation(CollectorWrapper outerClassInstance, Continuation continuation) {
        super(continuation);
        this.repository = outerClassInstance;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the top bit of label and keeps its lower bits unchanged.
        this.label |= 0x80000000;
        return repository.emit(null, this);
    }
}
