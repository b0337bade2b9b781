package pagemapping

import androidx.lifecycle.LiveData
import readerstate.ReaderState
import readerstate.ReaderUiState

/**
 * What it does with a value no line tells (nor its callbacks): here it does nothing (used by
 * app.coroutines4's ReaderViewModel, which observes its page infos with it (kind 5) over its reader
 * state and three callbacks).
 */
class PageInfoMapper(
    private val readerState: ReaderState,
    private val source: LiveData<ReaderUiState>,
    private val first: (ReaderUiState) -> Unit,
    private val second: (ReaderUiState) -> Unit,
    private val third: (ReaderUiState) -> Unit,
    private val kind: Int,
) : (ReaderUiState) -> Unit {
    override fun invoke(state: ReaderUiState) = Unit
}
