/*
 * Saved frame for EpisodeAccessStore.isAccessible: invokeSuspend records the resumed value, marks
 * labelBits as a resume and calls isAccessible again with a null string and this object.
 */
package app.continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** Suspended state of {@code EpisodeAccessStore.isAccessible}. */
public final class StepBContinuation extends ContinuationImpl {
    public Object result;
    public EpisodeAccessStore delegate;

    public final EpisodeAccessStore owner;

    public int labelBits;

    public StepBContinuation(EpisodeAccessStore store,
                      kotlin.coroutines.Continuation completion) {
        super(completion);
        this.owner = store;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // OR sets only the sign bit, so the lower bits keep the label of the suspension point to
        // continue from.
        labelBits = labelBits | Integer.MIN_VALUE;
        return owner.isAccessible((String) null, this);
    }
}
