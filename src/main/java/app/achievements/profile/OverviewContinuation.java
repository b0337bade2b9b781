/*
 * Resumption state for DefaultStartupRepository.shouldShowSurvey: invokeSuspend keeps the resumed
 * value in topLevelViewModel and calls shouldShowSurvey again.
 */
package app.achievements.profile;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class OverviewContinuation extends ContinuationImpl {
    public final DefaultStartupRepository repository;
    public Object topLevelViewModel;
    public int label;

    public OverviewContinuation(DefaultStartupRepository defaultStartupRepository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = defaultStartupRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.topLevelViewModel = obj;
        this.label |= Integer.MIN_VALUE;
        // The first two arguments are 0 and null here; the sign-bit-marked label tells the method
        // this is a resume.
        return this.repository.shouldShowSurvey(0, null, this);
    }
}
