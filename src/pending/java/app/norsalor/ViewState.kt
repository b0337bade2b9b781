/*
 * Immutable screen state changed only by copy; the compare-and-set loops on uiState replace whole
 * instances when setting favourite, children, message or progress.
 */
package app.norsalor

import app.buttons.DownloadStatus
import app.privovan.result.Result
import app.comic.model.EditionInfo
import app.toolbar.ToolbarAction
import app.ui.ProvidesNavController
import ui.text.DebugValue

data class ViewState(
    val metadata: Result<EditionInfo, ErrorMessage>,
    val progress: ProgressState,
    val favourite: DownloadStatus,
    val download: ProvidesNavController,
    val message: DebugValue?,
    val children: ToolbarAction
)
