/*
 * Holds one download's id, title, edition flag and view state.
 */
package app.download

import app.ui.ViewState

data class DownloadMetadata(
    val id: String,
    val title: String,
    val isEdition: Boolean,
    val state: ViewState,
)
