/*
 * Resolves a tapped item id against the loaded edition and starts either a favourite toggle or a
 * download action for it. Nothing happens unless the edition state is Success with a non-null
 * edition and the id matches the edition or one of its comics. Kind 0 reads the item's favourite
 * status and runs FavouriteToggler in a coroutine; any other kind reads the item's download state
 * and hands it to the owner's download delegate.
 */
package app.norsalor

import androidx.lifecycle.viewModelScope
import app.buttons.IconStyle
import app.buttons.TextStyle
import app.buttons.ThemeStyles
import app.privovan.result.Success
import kotlinx.coroutines.launch
import app.comic.model.TrackEntry
import app.download.DownloadMetadata
import nl.garnolin.donaldduck.data.comic.ComicResponse
import nl.garnolin.donaldduck.data.edition.EditionResponse

internal class ReaderItemSelector(
    val owner: NorsaLorViewModel,
    val kind: Int,
) : (Any?) -> Any {

    override fun invoke(p1: Any?): Any {
        val itemId = p1 as String

        val asyncState = owner.uiState.value.edition
        // Until the edition has loaded successfully, taps are ignored.
        if (asyncState !is Success) return Unit

        val edition = asyncState.data as EditionResponse?
        if (edition == null) return Unit

        // The selected item is either the edition itself or one of its comics.
        val found: Any = if (edition.id == itemId) {
            edition
        } else {
            var result: ComicResponse? = null
            for (element in edition.comics) {
                if (element.id == itemId) {
                    result = element
                    break
                }
            }
            result ?: return Unit
        }

        val isEdition = edition.id == itemId
        when (kind) {
            0 -> {
                // The edition's status comes from uiState and a comic's from state.comicItems; a
                // missing status ends with no action.
                val status = if (isEdition) {
                    owner.uiState.value.favourite
                } else {
                    val pageItem = owner.state.value.comicItems.firstOrNull { it.id == itemId }
                    pageItem?.status
                } ?: return Unit

                // The status type sets the flag: IconStyle gives true, TextStyle or ThemeStyles
                // give false, and any other status ends with no action.
                val isDownloadStarted = when (status) {
                    is IconStyle -> true
                    is TextStyle -> false
                    is ThemeStyles -> false
                    else -> return Unit
                }

                val scope = owner.viewModelScope
                // Toggling runs in a coroutine, so invoke returns before it finishes, and
                // viewModelScope cancels it when the ViewModel is cleared.
                scope.launch(owner.coroutinesContextProvider) {
                    FavouriteToggler(owner, isEdition, isDownloadStarted, found, itemId)()
                }
            }
            else -> {
                val dl = if (isEdition) {
                    owner.state.value.editionDownloadState
                } else {
                    val pageItem = owner.state.value.comicItems.firstOrNull { it.id == itemId }
                    pageItem?.downloadState
                } ?: return Unit

                // The selected item as a comic model (TrackEntry).
                found as TrackEntry
                // Reaching here requires the found item, edition or comic, to be a TrackEntry; the
                // cast above throws otherwise.
                owner.downloadDelegate.handleDownloadState(
                    DownloadMetadata(
                        found.getName(),
                        found.getImageUrl(),
                        isEdition,
                        dl,
                    ),
                )
            }
        }
        return Unit
    }
}
