/*
 * Suspension frame for DiscoverViewModel.votePoll. It keeps the poll answer and the vote callback
 * across a suspension, and on resume it re-enters votePoll with itself.
 */
package app.homepage;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FeedLoadContinuation extends ContinuationImpl {
    public AnswerPoll answerPoll;
    public kotlin.jvm.functions.Function2 block;
    public int label;
    public Object result;
    public final DiscoverViewModel viewModel;

    public FeedLoadContinuation(DiscoverViewModel discoverViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.viewModel = discoverViewModel;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit tells votePoll that this frame already exists, so it continues from label
        // instead of starting over.
        this.label |= Integer.MIN_VALUE;
        return this.viewModel.votePoll(null, null, this);
    }
}
