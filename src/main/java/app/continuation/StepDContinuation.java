/*
 * Saved frame for EpisodeAccessStore.loadEpisodeList; invokeSuspend stores the resumed value and
 * marks labelBits, then calls loadEpisodeList with this object so the call continues rather than
 * starting over.
 */
package app.continuation;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** Suspended state of {@code EpisodeAccessStore.loadEpisodeList}. */
public final class StepDContinuation extends ContinuationImpl {
    /**
     * L$0 and L$1 keep two state flows across a suspension so loadEpisodeList can use them after
     * resuming.
     */
    public MutableStateFlow L$0;

    public MutableStateFlow L$1;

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
        labelBits = labelBits | Integer.MIN_VALUE;
        return owner.loadEpisodeList(this);
    }
}
