package app.norsalor

import app.privovan.result.Result
import kotlinx.collections.immutable.ImmutableList
import ui.text.DebugValue
import app.ui.ViewState

/**
 * The edition details screen's state (used by NorsaLorViewModel, which starts it Loading with an
 * empty header, the plain favourite button, a loading download button, no message and placeholder
 * rows, and replaces the edition as it loads).
 */
data class NorsaLorUiState(
    val edition: Result<*>,
    val progress: Any,
    val favourite: Any,
    val download: Any,
    val message: DebugValue?,
    val children: ImmutableList<*>,
) {
    // What the comic-row kinds read (ReaderItemSelector, FavouriteToggler): the children that are
    // comic rows, and the edition's download state where the download button's state is one.
    val comicItems: List<EditionComicRow> get() = children.filterIsInstance<EditionComicRow>()
    val editionDownloadState: ViewState? get() = download as? ViewState
}

/**
 * An edition's comic row as those kinds read it: its id, favourite button look and download state
 * (collectionitems.toCollectionViewItem makes it of a comic for CollectionItemsLoader).
 */
data class EditionComicRow(val id: String, val favouriteButton: Any, val downloadState: ViewState) {
    val status: Any get() = favouriteButton
}
