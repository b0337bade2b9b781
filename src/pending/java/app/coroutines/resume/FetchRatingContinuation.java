/*
 * Continuation for ProfileRatingRepository.fetchRating that keeps a name between suspensions. On
 * resumption it stores the value in result, calls fetchRating again with null and itself, and
 * returns that call's result.
 */
package app.coroutines.resume;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FetchRatingContinuation extends ContinuationImpl {

    public final ProfileRatingRepository owner;
    public String name;
    public Object result;
    public int label;

    public FetchRatingContinuation(ProfileRatingRepository owner, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Marks the call as a resumption of the suspended function.
        label |= Integer.MIN_VALUE;
        return owner.fetchRating(null, this);
    }
}
