package app.edition.ui;

import app.args.SuspendTask;

import app.privovan.result.Result;

import kotlinx.coroutines.flow.MutableStateFlow;

import java.util.Map;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EditionScreenContinuation extends ContinuationImpl {
    public Result content;
    public Map entries;
    public MutableStateFlow channel;
    public Object pending;
    public ViewState viewState;
    public int counter;
    public Object result;
    public int label;
    public final SuspendTask task;

    public EditionScreenContinuation(SuspendTask task, Continuation completion) {
        super(completion);
        this.task = task;
    }

    @Override
    public final Object invokeSuspend(Object outcome) {
        result = outcome;
        // The fields keep content, entries, channel, the pending value, the view state and the
        // counter across suspensions; the top bit of label is set before task.emit re-enters
        // with this continuation.
        label |= 0x80000000;
        return task.emit(null, this);
    }
}
