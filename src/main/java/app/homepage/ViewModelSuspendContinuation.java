package app.homepage;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Holds the state of handleAction (bindTile) while it is suspended. Only label and result are kept.
 */
public final class ViewModelSuspendContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final DiscoverViewModel viewModel;

    public ViewModelSuspendContinuation(DiscoverViewModel discoverViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.viewModel = discoverViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit tells handleAction to resume with this frame.
        this.label |= Integer.MIN_VALUE;
        return this.viewModel.handleAction(null, null, this);
    }
}
