/*
 * Keeps the resume state of StateCollector.loadMore. Besides the result and label, it carries two
 * ints that loadMore keeps across a suspension. On resumption invokeSuspend stores the result,
 * marks the label with its sign bit and calls loadMore again with itself.
 */
package app.tags.follow;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Continuation for StateCollector.loadMore.
public final class TagFollowContinuation extends ContinuationImpl {
    public TagFollowContinuation(StateCollector owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }
    /**
     * Hold loadMore's index and count while it is suspended, so the values are still there when it
     * resumes.
     */
    public int savedLoadMoreIndex;
    public int savedLoadMoreCount;
    public Object result;
    public int label;
    public final StateCollector owner;
    @Override
    public final Object invokeSuspend( Object $result) {
        result = $result;
        label |= Integer.MIN_VALUE;
        return owner.loadMore(this);
    }
}
