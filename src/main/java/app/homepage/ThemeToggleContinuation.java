/*
 * Suspension frame for DiscoverViewModel.answerQuiz. It keeps the quiz card and the answered flag
 * across a suspension and re-enters answerQuiz with itself when resumed.
 */
package app.homepage;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ThemeToggleContinuation extends ContinuationImpl {
    public QuizCard quizCard;
    public int label;
    public Object result;
    public boolean answered;
    public final DiscoverViewModel viewModel;

    public ThemeToggleContinuation(DiscoverViewModel discoverViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.viewModel = discoverViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit signals answerQuiz to reuse this frame rather than create another.
        this.label |= Integer.MIN_VALUE;
        return this.viewModel.answerQuiz(null, null, false, this);
    }
}
