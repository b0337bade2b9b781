/*
 * Continuation for CoroutineUtils.syncInteractionPages that keeps the repository, an item list, a
 * long timestamp and a flag while suspended. When resumed it saves the value in result, calls
 * syncInteractionPages again with 0L, false, two nulls and this object, and returns that result.
 */
package app.comic.store;

import app.callbacks.CoroutineUtils;

import java.util.List;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RangeContinuation extends ContinuationImpl {

    public final InteractionRepository repository;
    public InteractionRepository repo;
    public List items;
    public long timestamp;
    public boolean flag;
    public Object result;
    public int label;

    public RangeContinuation(InteractionRepository repository, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Marks the call as a resumption of the suspended function.
        label |= Integer.MIN_VALUE;
        return CoroutineUtils.syncInteractionPages(repository, 0L, false, null, null, this);
    }
}
