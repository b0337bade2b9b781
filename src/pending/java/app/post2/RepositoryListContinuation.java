/*
 * Suspension frame for GeneralUtils.collectNonNullResults that keeps a collection, an iterator and
 * three int counters across suspensions. invokeSuspend stores the resumed value, sets the sign bit
 * of state and calls collectNonNullResults again with repo and this frame.
 */
package app.post2;

import app.continuation2.GeneralUtils;

import java.util.Collection;
import java.util.Iterator;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RepositoryListContinuation extends ContinuationImpl {
    public RepositoryCaches source;
    public Collection collection;
    public Iterator iterator;

    public int i;
    public int j;
    public int k;

    public final RepositoryCaches repo;

    public int state;
    public Object result;

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        this.state |= Integer.MIN_VALUE;
        return GeneralUtils.collectNonNullResults(this.repo, this);
    }

    public RepositoryListContinuation(RepositoryCaches repository, Continuation continuation) {
        super(continuation);
        this.repo = repository;
    }
}
