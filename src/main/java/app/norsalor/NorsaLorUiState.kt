package app.norsalor

import app.privovan.result.Result
import kotlinx.collections.immutable.ImmutableList
import ui.text.DebugValue

/**
 * The edition details screen's state (held nowhere in the first commit; written from
 * NorsaLorViewModel, which starts it Loading with an empty header, the plain favourite button, a
 * loading download button, no message and placeholder rows, and replaces the edition as it loads).
 */
data class NorsaLorUiState(
    val edition: Result<*>,
    val progress: Any,
    val favourite: Any,
    val download: Any,
    val message: DebugValue?,
    val children: ImmutableList<*>,
)
