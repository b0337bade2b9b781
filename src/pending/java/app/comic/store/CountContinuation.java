/*
 * Continuation that keeps the state of CoroutineUtils.syncDiscoverInfos across suspensions: the
 * repository, an Iterator and a count. When resumed, invokeSuspend stores the delivered value in
 * result, calls syncDiscoverInfos again with this object and returns whatever that call returns.
 */
package app.comic.store;

import app.callbacks.CoroutineUtils;

import java.util.Iterator;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CountContinuation extends ContinuationImpl {

    public final InteractionRepository repository;
    public InteractionRepository repo;
    public Iterator iterator;
    public int count;
    public Object result;
    public int label;

    public CountContinuation(InteractionRepository repository, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Marks the call as a resumption of the suspended function.
        label |= Integer.MIN_VALUE;
        return CoroutineUtils.syncDiscoverInfos(repository, null, this);
    }
}
