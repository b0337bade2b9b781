/*
 * Continuation for CoroutineUtils.syncInteractionDecisions that carries the repository, an
 * Iterator, the current InteractionEntity, a second repository reference, two indexes and a count
 * over each suspension. invokeSuspend stores the resumed value in result, calls
 * syncInteractionDecisions again with a null argument and this object, and returns its result.
 */
package app.comic.store;

import app.callbacks.CoroutineUtils;

import java.util.Iterator;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class NestedContinuation extends ContinuationImpl {

    public final InteractionRepository repository;
    public InteractionRepository repo;
    public Iterator iterator;
    public InteractionEntity entity;
    public InteractionRepository nestedRepository;
    public int groupIndex;
    public int itemIndex;
    public int count;
    public Object result;
    public int label;

    public NestedContinuation(InteractionRepository repository, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Marks the call as a resumption of the suspended function.
        label |= Integer.MIN_VALUE;
        return CoroutineUtils.syncInteractionDecisions(repository, null, this);
    }
}
