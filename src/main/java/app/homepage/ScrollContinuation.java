/*
 * Suspension frame for HomepageViewModel.claimGiveaway. It keeps the giveaway card across a
 * suspension and re-enters claimGiveaway with itself on resume.
 */
package app.homepage;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ScrollContinuation extends ContinuationImpl {
    public GiveawayCard giveaway;
    public int label;
    public Object result;
    public final HomepageViewModel viewModel;

    public ScrollContinuation(HomepageViewModel homepageViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.viewModel = homepageViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks the frame as reused, so claimGiveaway continues from label.
        this.label |= Integer.MIN_VALUE;
        return this.viewModel.claimGiveaway(null, this);
    }
}
