/*
 * Each emitted Result is applied to the view model's shared uiState flow. A Success replaces the
 * state's items with the page's comics. A Failure whose error type is Empty keeps the items, sets
 * the all-read message and then calls viewModel.selectOption(0, 1). Any other result, such as a
 * different failure, leaves the state untouched. Both updates copy every other ViewState field
 * unchanged and retry until compareAndSet succeeds, so a change made concurrently by another
 * writer is not overwritten.
 */
package app.tags.follow;

import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.MutableStateFlow;
import app.privovan.result.Empty;
import app.privovan.result.Failure;
import app.privovan.result.Result;
import app.privovan.result.Success;
import comic.ComicDataResponseMapper;
import kotlinx.collections.immutable.ExtensionsKt;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import nl.garnolin.donaldduck.presentation.R;
import ui.text.StringResource;

// Stores loaded items in the view state, or shows the all-read error when nothing is left
// (StateCollector.loadMore collects the unread comics again with it when reading progress changes).
public final class RefreshCollector implements FlowCollector {
    public RefreshCollector(ComicOverviewViewModel viewModel) {
        this.viewModel = viewModel;
    }

    public final ComicOverviewViewModel viewModel;

    @Override
    public final Object emit(Object item, Continuation completion) {
        // The cast assumes the upstream flow emits only Result values; anything else throws
        // ClassCastException here.
        Result result = (Result) item;

        MutableStateFlow _uiState = this.viewModel.getUiState();

        if (result instanceof Success) {
            Object value;
            ViewState viewState;
            // Read, copy and swap in a loop: if uiState changed between getValue and
            // compareAndSet, the swap fails and the copy is rebuilt from the newer state instead
            // of discarding that change.
            do {
                value = _uiState.getValue();
                viewState = (ViewState) value;
                // The success value must be a page of comics, or the cast throws ClassCastException.
                viewState = viewState.copy(
                        viewState.getTitle(),
                        viewState.getToolbar(),
                        viewState.getThumbnail(),
                        viewState.getThumbnailShape(),
                        viewState.getFollowable(),
                        viewState.getFollowing(),
                        new Success(
                                ExtensionsKt.toImmutableList(
                                        ((ComicDataResponseMapper) ((Success) result).getValue()).getItems())),
                        viewState.getScrollToTop(),
                        viewState.getMessage(),
                        viewState.isLoading(),
                        viewState.getOptions());
            } while (!_uiState.compareAndSet(value, viewState));
        } else if (result instanceof Failure && ((Failure) result).getErrorType() instanceof Empty) {
            Object value2;
            ViewState viewState2;
            do {
                value2 = _uiState.getValue();
                viewState2 = (ViewState) value2;
                viewState2 = viewState2.copy(
                        viewState2.getTitle(),
                        viewState2.getToolbar(),
                        viewState2.getThumbnail(),
                        viewState2.getThumbnailShape(),
                        viewState2.getFollowable(),
                        viewState2.getFollowing(),
                        viewState2.getItems(),
                        viewState2.getScrollToTop(),
                        new StringResource(R.string.error_all_read_subtitle),
                        viewState2.isLoading(),
                        viewState2.getOptions());
            } while (!_uiState.compareAndSet(value2, viewState2));

            // This runs only after the message has been stored, so the state already holds the
            // all-read error when selectOption is called.
            viewModel.selectOption(0, 1);
        }

        return Unit.INSTANCE;
    }
}
