package app.homepage;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Holds the locals of onCarouselEmptyButtonClicked (fetchHomepage) while it is suspended, including the item being built.
 */
public final class ViewModelCallContinuation extends ContinuationImpl {
    public HomepageItem item;
    public int label;
    public Object result;
    public final DiscoverViewModel viewModel;

    public ViewModelCallContinuation(DiscoverViewModel discoverViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.viewModel = discoverViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit tells onCarouselEmptyButtonClicked to reuse this frame on re-entry.
        this.label |= Integer.MIN_VALUE;
        return this.viewModel.onCarouselEmptyButtonClicked(null, this);
    }
}
