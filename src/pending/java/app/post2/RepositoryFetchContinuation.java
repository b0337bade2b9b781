/*
 * Suspension frame for GeneralUtils.fetchDetailsByKey. invokeSuspend stores the resumed value,
 * sets the sign bit of state while keeping its lower bits, and calls fetchDetailsByKey again with
 * repo, null and this frame.
 */
package app.post2;

import app.continuation2.GeneralUtils;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RepositoryFetchContinuation extends ContinuationImpl {
    public RepositoryCaches source;

    public final RepositoryCaches repo;

    public RepositoryFetchContinuation(RepositoryCaches repository, Continuation continuation) {
        super(continuation);
        this.repo = repository;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        this.state |= Integer.MIN_VALUE;
        return GeneralUtils.fetchDetailsByKey(this.repo, null, this);
    }

    public int state;
    public Object result;
}
