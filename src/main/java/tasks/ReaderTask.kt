package tasks

import app.coroutines4.ReaderViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * The load of its reader state, held nowhere for this view model (it holds no content session,
 * which the running reader's app.reader3 ReaderModeLoader loads from): it does nothing (used by
 * app.coroutines4's ReaderViewModel, which launches it (kind 29) when made).
 */
class ReaderTask(
    private val viewModel: ReaderViewModel,
    @Suppress("unused") private val completion: Any?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = Unit
}
