/*
 * Continuation for Dispatcher.saveInteractions that holds the added, removed and pending lists
 * across suspensions. invokeSuspend records the resumed value in result, calls saveInteractions
 * again with three nulls and this object, and returns its result.
 */
package app.comic.store;

import app.dispatch2.Dispatcher;

import java.util.List;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SyncContinuation extends ContinuationImpl {

    public final Dispatcher dispatcher;
    public List added;
    public List removed;
    public List pending;
    public Object result;
    public int label;

    public SyncContinuation(Dispatcher dispatcher, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.dispatcher = dispatcher;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Marks the call as a resumption of the suspended function.
        label |= Integer.MIN_VALUE;
        return dispatcher.saveInteractions(null, null, null, this);
    }
}
