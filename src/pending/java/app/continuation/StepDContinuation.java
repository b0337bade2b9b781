package app.continuation;

import app.auth2.d1_2;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** Suspended state of {@code EpisodeAccessStore.loadEpisodeList}. */
public final class StepDContinuation extends ContinuationImpl {
    /**
     * Values held across a suspension point so loadEpisodeList can use them again after it
     * resumes.
     */
    public d1_2 L$0;

    public d1_2 L$1;

    public Object result;

    public int labelBits;

    public final EpisodeAccessStore owner;

    public StepDContinuation(EpisodeAccessStore store,
                      kotlin.coroutines.Continuation completion) {
        super(completion);
        this.owner = store;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit tells loadEpisodeList that it is resuming, not starting.
        labelBits = labelBits | Integer.MIN_VALUE;
        return owner.loadEpisodeList(this);
    }
}
