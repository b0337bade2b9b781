/*
 * Continuation holding the key, the item and group lists and the flag of
 * Dispatcher.fetchInteractions between suspensions. Resuming stores the incoming value in result,
 * re-enters fetchInteractions with null, false and this object, and passes its return value
 * straight back.
 */
package app.comic.store;

import app.dispatch2.Dispatcher;

import java.util.List;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FetchContinuation extends ContinuationImpl {

    public final Dispatcher dispatcher;
    public String key;
    public List items;
    public List groups;
    public boolean flag;
    public Object result;
    public int label;

    public FetchContinuation(Dispatcher dispatcher, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.dispatcher = dispatcher;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Marks the call as a resumption of the suspended function.
        label |= Integer.MIN_VALUE;
        return dispatcher.fetchInteractions(null, false, this);
    }
}
