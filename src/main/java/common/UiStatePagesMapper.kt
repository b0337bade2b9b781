package common

import androidx.lifecycle.LiveData
import readerstate.ReaderState
import readerstate.ReaderUiState

/**
 * app.coroutines4's ReaderViewModel observes its pages with it (kind 27) over its reader state and
 * a callback: the pages become the UI state (the view model's callback kind 0 sets it).
 */
class UiStatePagesMapper(
    private val readerState: ReaderState,
    private val source: LiveData<ReaderUiState>,
    private val callback: (ReaderUiState) -> Unit,
    private val kind: Int,
) : (ReaderUiState) -> Unit {
    override fun invoke(state: ReaderUiState) = callback(state)
}
