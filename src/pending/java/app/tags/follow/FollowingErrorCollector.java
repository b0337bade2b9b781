package app.tags.follow;

import app.auth2.AsyncChannel;
import kotlinx.coroutines.flow.FlowCollector;
import app.privovan.result.Failure;
import app.privovan.result.Result;
import app.ui.TagKey;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import nl.garnolin.donaldduck.presentation.R;
import ui.text.StringResource;

// Shows the tag following error in the view state when the result is a failure.
public final class FollowingErrorCollector implements FlowCollector {
    public FollowingErrorCollector(ComicOverviewViewModel viewModel, TagKey tagKey) {
        this.viewModel = viewModel;
        this.tagKey = tagKey;
    }

    public final ComicOverviewViewModel viewModel;
    public final TagKey tagKey;

    @Override
    public final Object emit(Object item, Continuation completion) {
        Result result = (Result) item;
        // Every failure counts here, Empty included. Success and any other result leave the state
        // untouched.
        if (result instanceof Failure) {

            AsyncChannel _uiState = this.viewModel._uiState;

            Object value;
            ViewState viewState;

            // Retries until compare-and-set succeeds, rebuilding from the current value each time
            // so concurrent updates are kept.
            do {
                value = _uiState.getValue();
                viewState = (ViewState) value;
                // The tag key given at construction is stored next to the error message.
                viewState = ViewState.copy(
                        viewState,
                        false,
                        tagKey,
                        null,
                        false,
                        new StringResource(R.string.tag_following_error),
                        false,
                        null,
                        1759
                );
            } while (!_uiState.compareAndSet(value, viewState));
        }
        return Unit.INSTANCE;
    }
}
