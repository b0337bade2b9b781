/*
 * Continuation for CoroutineUtils.syncInteractionStates, holding the repository, an Iterator, a
 * key, an index, a count and a flag across suspensions. On resumption it saves the delivered value
 * in result, re-enters syncInteractionStates with two nulls and itself, and hands back its return
 * value.
 */
package app.comic.store;

import app.callbacks.CoroutineUtils;

import java.util.Iterator;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ItemsContinuation extends ContinuationImpl {

    public final InteractionRepository repository;
    public InteractionRepository repo;
    public Iterator iterator;
    public String key;
    public int index;
    public int count;
    public boolean flag;
    public Object result;
    public int label;

    public ItemsContinuation(InteractionRepository repository, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Marks the call as a resumption of the suspended function.
        label |= Integer.MIN_VALUE;
        return CoroutineUtils.syncInteractionStates(repository, null, null, this);
    }
}
