/*
 * Callback that is called with a Boolean each time a result arrives on the advent calendar stream.
 * Unless skipSync is set, it moves the view model's UI state to Loading and keeps the toolbar, the
 * header and the loading-more flag. Kind 0 and every other kind run the same update.
 */
package app.advent;

import kotlinx.coroutines.flow.MutableStateFlow;

import app.privovan.result.Loading;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

public final class AdventCalendarCallback implements Function1 {
    public final int kind;
    public final boolean skipSync;
    public final DiscoverCategoryViewModel viewModel;

    public AdventCalendarCallback(boolean skipSync, DiscoverCategoryViewModel viewModel, int kind) {
        this.kind = kind;
        this.skipSync = skipSync;
        this.viewModel = viewModel;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int kind = this.kind;
        ((Boolean) obj).getClass();
        switch (kind) {
            case 0:
                // When skipSync is true the UI state is left untouched, so a silent load shows no
                // loading indicator.
                if (!this.skipSync) {
                    MutableStateFlow<ViewState> uiState = this.viewModel.getUiState();
                    ViewState value;
                    // Store the loading state, retrying if another update got there first.
                    while (!uiState.compareAndSet(value = uiState.getValue(), value.copy(value.getToolbar(), value.getHeader(), new Loading(), value.isLoadingMoreResource()))) {
                    }
                    break;
                }
                break;
            default:
                if (!this.skipSync) {
                    MutableStateFlow<ViewState> uiState = this.viewModel.getUiState();
                    ViewState value;
                    // Store the loading state, retrying if another update got there first.
                    while (!uiState.compareAndSet(value = uiState.getValue(), value.copy(value.getToolbar(), value.getHeader(), new Loading(), value.isLoadingMoreResource()))) {
                    }
                    break;
                }
                break;
        }
        // Function1 must return a value, so Unit is returned once the state has been updated or
        // skipped.
        return Unit.INSTANCE;
    }
}
