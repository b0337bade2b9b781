package app.continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** Suspended state of {@code EpisodeAccessStore.resolveEpisodeId}. */
public final class StepAContinuation extends ContinuationImpl {
    public Object result;
    public EpisodeAccessStore delegate;

    public final EpisodeAccessStore owner;

    /**
     * The sign bit is set by invokeSuspend on every resume; the low bits are left for the resumed
     * call.
     */
    public int labelBits;

    public StepAContinuation(EpisodeAccessStore store,
                      kotlin.coroutines.Continuation completion) {
        super(completion);
        this.owner = store;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit tells the resumed call that it is continuing, not starting.
        labelBits = labelBits | Integer.MIN_VALUE;
        // The argument is null on resume; everything needed to continue is carried in this
        // object's fields.
        return owner.resolveEpisodeId(null, this);
    }
}
