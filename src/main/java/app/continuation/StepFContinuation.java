/*
 * Saved frame for EpisodeAccessStore.cacheEpisode; invokeSuspend stores the resumed value, sets
 * the resume bit in labelBits and calls cacheEpisode with null in place of its argument.
 */
package app.continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** Suspended state of {@code EpisodeAccessStore.cacheEpisode}. */
public final class StepFContinuation extends ContinuationImpl {
    public Object result;
    public EpisodeAccessStore delegate;

    /**
     * Holds a string across the suspension so it is still at hand after resuming.
     */
    public String key;

    public int labelBits;

    public final EpisodeAccessStore owner;

    public StepFContinuation(EpisodeAccessStore store,
                      kotlin.coroutines.Continuation completion) {
        super(completion);
        this.owner = store;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        labelBits = labelBits | Integer.MIN_VALUE;
        return owner.cacheEpisode(null, this);
    }
}
