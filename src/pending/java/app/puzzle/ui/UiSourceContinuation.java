/*
 * Holds the suspended state of SuspendDispatcher.runStep; on resume, invokeSuspend stores the
 * delivered value in result, sets the top bit of label and re-enters runStep with this object and
 * a null argument.
 */
package app.puzzle.ui;

import app.pipeline.SuspendDispatcher;

public final class UiSourceContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public int label;
    public Object result;
    public final SuspendDispatcher source;

    public UiSourceContinuation(SuspendDispatcher suspendDispatcher, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.source = suspendDispatcher;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.source.runStep(null, this);
    }
}
