/*
 * Keeps label and result for a suspended CollectorWrapper.emit call. It resumes by storing the
 * incoming result, setting the top bit of label and calling emit(null, this).
 */
package app.profile.compose;

import app.content2.CollectorWrapper;

import kotlin.coroutines.Continuation;

public final class SaveContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {

    public final CollectorWrapper repository;

    public int label;

    public Object result;

    public SaveContinuation(CollectorWrapper outerClassInstance, Continuation continuation) {
        super(continuation);
        repository = outerClassInstance;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        label |= 0x80000000;
        return repository.emit(null, this);
    }
}
