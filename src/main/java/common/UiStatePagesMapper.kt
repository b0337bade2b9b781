package common

import androidx.lifecycle.LiveData
import readerstate.ReaderState
import readerstate.ReaderUiState

/**
 * Held nowhere in the first commit; written from app.coroutines4's ReaderViewModel, which observes
 * its pages with it (kind 27) over its reader state and a callback. What it does with a value is
 * held nowhere: here it does nothing.
 */
class UiStatePagesMapper(
    private val readerState: ReaderState,
    private val source: LiveData<ReaderUiState>,
    private val callback: () -> Unit,
    private val kind: Int,
) : (ReaderUiState) -> Unit {
    override fun invoke(state: ReaderUiState) = Unit
}
