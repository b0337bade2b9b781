package app.homepage;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Holds the locals of handleCardClick (fetchThemeFeed) while it is suspended, keeping the model across the
 * suspension.
 */
public final class RepositoryCallContinuation extends ContinuationImpl {
    public HomepageModel model;
    public int label;
    public Object result;
    public final DiscoverViewModel viewModel;

    public RepositoryCallContinuation(DiscoverViewModel discoverViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.viewModel = discoverViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit tells handleCardClick to reuse this frame on re-entry.
        this.label |= Integer.MIN_VALUE;
        return this.viewModel.handleCardClick(null, this);
    }
}
