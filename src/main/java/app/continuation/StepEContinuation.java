/*
 * Saved frame for EpisodeAccessStore.cacheAllEpisodes; on resume invokeSuspend records the value,
 * sets the resume bit in labelBits and re-enters cacheAllEpisodes with this object.
 */
package app.continuation;

import java.util.Iterator;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** Suspended state of {@code EpisodeAccessStore.cacheAllEpisodes}. */
public final class StepEContinuation extends ContinuationImpl {
    public EpisodeAccessStore delegate;

    public Object result;

    /**
     * The loop's iterator is kept here so a resumed call goes on with the next element instead of
     * restarting the loop.
     */
    public Iterator iterator;

    public int labelBits;

    public final EpisodeAccessStore owner;

    public StepEContinuation(EpisodeAccessStore store,
                      kotlin.coroutines.Continuation completion) {
        super(completion);
        this.owner = store;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        labelBits = labelBits | Integer.MIN_VALUE;
        return owner.cacheAllEpisodes(this);
    }
}
