package app.tags.follow;

import app.auth2.AsyncChannel;
import kotlinx.coroutines.flow.FlowCollector;
import app.privovan.result.Empty;
import app.privovan.result.Failure;
import app.privovan.result.Result;
import app.privovan.result.Success;
import collections.ImmutableList;
import comic.DataBuffer;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import nl.garnolin.donaldduck.presentation.R;
import ui.text.StringResource;

// Stores loaded items in the view state, or shows the all-read error when nothing is left.
public final class TagStateCollector implements FlowCollector {
    public TagStateCollector(ComicOverviewViewModel viewModel) {
        this.viewModel = viewModel;
    }

    public final ComicOverviewViewModel viewModel;

    @Override
    public final Object emit(Object item, Continuation completion) {
        Result result = (Result) item;

        AsyncChannel _uiState = this.viewModel._uiState;

        if (result instanceof Success) {
            Object value;
            ViewState viewState;
            // Compare-and-set retry. The copy is rebuilt from the latest value on each pass, so
            // another writer's update made in between is not overwritten.
            do {
                value = _uiState.getValue();
                viewState = (ViewState) value;
                // The success value must be a DataBuffer, or the cast throws ClassCastException.
                viewState = ViewState.copy(
                        viewState,
                        false,
                        null,
                        new Success(
                                ImmutableList.copyOf(
                                        ((DataBuffer) ((Success) result).value).items)),
                        false,
                        null,
                        false,
                        null,
                        1983);
            } while (!_uiState.compareAndSet(value, viewState));
        } else if (result instanceof Failure && ((Failure) result).errorType instanceof Empty) {
            // Only an Empty failure is handled here; any other failure leaves the state unchanged.
            Object value2;
            ViewState viewState2;
            do {
                value2 = _uiState.getValue();
                viewState2 = (ViewState) value2;
                viewState2 = ViewState.copy(
                        viewState2,
                        false,
                        null,
                        null,
                        false,
                        new StringResource(R.string.error_all_read_subtitle),
                        false,
                        null,
                        1791);
            } while (!_uiState.compareAndSet(value2, viewState2));

            // Runs once, outside the retry loop, after the state already holds the error.
            viewModel.selectOption(0, 1);
        }

        return Unit.INSTANCE;
    }
}
