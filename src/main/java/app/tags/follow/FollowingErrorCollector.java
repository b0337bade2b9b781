/*
 * Reacts to each emitted Result, and only a Failure changes anything. On a Failure it rewrites the
 * view model's UI state, putting back the FollowingState captured at construction and setting the
 * tag-following error message. Every other field is copied from the current state. The write goes
 * through a compare-and-set retry loop on the shared MutableStateFlow, so a concurrent update to
 * other fields is not lost. Any other result returns at once with no state change.
 */
package app.tags.follow;

import app.ui.common.FollowingState;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.MutableStateFlow;
import app.privovan.result.Failure;
import app.privovan.result.Result;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import nl.garnolin.donaldduck.presentation.R;
import ui.text.StringResource;

// Shows the tag following error in the view state when the result is a failure.
public final class FollowingErrorCollector implements FlowCollector {
    public FollowingErrorCollector(ComicOverviewViewModel viewModel, FollowingState tagKey) {
        this.viewModel = viewModel;
        this.tagKey = tagKey;
    }

    public final ComicOverviewViewModel viewModel;
    public final FollowingState tagKey;

    @Override
    public final Object emit(Object item, Continuation completion) {
        // An item that is not a Result makes this cast throw ClassCastException.
        Result result = (Result) item;
        if (result instanceof Failure) {

            MutableStateFlow _uiState = this.viewModel.getUiState();

            Object value;
            ViewState viewState;

            // Each pass rereads the latest value and rebuilds the copy from it. If another writer
            // changed the state between the read and compareAndSet, the swap fails and the loop
            // retries on the newer value.
            do {
                value = _uiState.getValue();
                viewState = (ViewState) value;
                // The following state given at construction (the one before the request) is put back,
                // with the error message.
                viewState = viewState.copy(
                        viewState.getTitle(),
                        viewState.getToolbar(),
                        viewState.getThumbnail(),
                        viewState.getThumbnailShape(),
                        viewState.getFollowable(),
                        tagKey,
                        viewState.getItems(),
                        viewState.getScrollToTop(),
                        new StringResource(R.string.tag_following_error),
                        viewState.isLoading(),
                        viewState.getOptions()
                );
            } while (!_uiState.compareAndSet(value, viewState));
        }
        // Unit is returned on both paths, and this collector never suspends.
        return Unit.INSTANCE;
    }
}
