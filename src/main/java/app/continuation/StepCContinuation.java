/*
 * Saved frame for EpisodeAccessStore.refresh, which takes only this continuation; on resume
 * invokeSuspend stores the value in result, ORs the sign bit into labelBits while keeping the
 * label bits, and re-enters refresh.
 */
package app.continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** Suspended state of {@code EpisodeAccessStore.refresh}. */
public final class StepCContinuation extends ContinuationImpl {
    public Object result;
    public EpisodeAccessStore delegate;

    public final EpisodeAccessStore owner;

    public int labelBits;

    public StepCContinuation(EpisodeAccessStore store,
                      kotlin.coroutines.Continuation completion) {
        super(completion);
        this.owner = store;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        labelBits = labelBits | Integer.MIN_VALUE;
        return owner.refresh(this);
    }
}
