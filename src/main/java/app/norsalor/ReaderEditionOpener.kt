/*
 * Handles a request to open the reader, given an item id and a cover flag: it records an analytics
 * action through the owner's tracker, then sets a ReaderMode.Edition on the owner's loading
 * LiveData. Comparing the id with the owner's edition id decides whether the whole edition or one
 * comic from its index is opened. Edition id and title come from owner.pendingEdition, so both are
 * logged as null when it is null. Only kind 0 does work; other kinds return Unit.
 */
package app.norsalor

import nl.garnolin.donaldduck.data.comic.ComicResponse
import readstate.Finished as ReadFinished
import readstate.InProgress as ReadInProgress
import nl.garnolin.donaldduck.domain.reader.ReaderMode

internal class ReaderEditionOpener : (Any?, Any?) -> Any {
    /**
     * Set to 0 by the one-argument constructor and to 1 by the two-argument one, whose Int
     * argument only picks that constructor; invoke branches on it.
     */
    val kind: Int
    val owner: NorsaLorViewModel

    constructor(owner: NorsaLorViewModel) {
        kind = 0
        this.owner = owner
    }

    // Variant that redraws the edition details screen.
    constructor(owner: NorsaLorViewModel, i: Int) {
        kind = 1
        this.owner = owner
    }

    override fun invoke(p1: Any?, p2: Any?): Any {
        when (kind) {
            0 -> {
                // Callers must pass a String and a Boolean, or these casts throw
                // ClassCastException.
                val itemId = p1 as String
                val isCover = p2 as Boolean

                val loadingSink = owner.loadingLiveData
                val tracker = owner.tracker
                val edition = owner.pendingEdition

                if (owner.getEditionId() == itemId) {
                    if (isCover) {
                        tracker.trackAction(
                            "open_edition_cover",
                            mapOf(
                                Pair("edition_id", edition?.id),
                                Pair("edition_title", edition?.title),
                            ),
                        )
                    } else {
                        // The label follows reading progress: Finished gives "Opnieuw lezen",
                        // InProgress gives "Verder lezen", and any other value gives "Weekblad
                        // lezen".
                        val buttonText = when (owner.uiState.value.progress) {
                            ReadFinished -> "Opnieuw lezen"
                            is ReadInProgress -> "Verder lezen"
                            else -> "Weekblad lezen"
                        }
                        tracker.trackAction(
                            "open_edition_button",
                            mapOf(
                                Pair("edition_id", edition?.id),
                                Pair("edition_title", edition?.title),
                                Pair("button_text", buttonText),
                            ),
                        )
                    }
                    loadingSink.value = ReaderMode.Edition(owner.getEditionId())
                } else {
                    // Finds the first comic whose id matches; the result is null when there is no
                    // pending edition, no comics list, or no match.
                    val selectedComic = edition?.comics?.let { comics ->
                        var result: ComicResponse? = null
                        for (element in comics) {
                            if (element.id == itemId) {
                                result = element
                                break
                            }
                        }
                        result
                    }
                    // An unknown comic yields no pages, so the reader gets a null start page and
                    // an empty list; a comic with pages a and b starts at a with the list [a, b].
                    val pageIds = if (selectedComic != null) {
                        selectedComic.pages.map { it.id }
                    } else {
                        emptyList()
                    }
                    // This action is tracked even when no matching comic was found.
                    tracker.trackAction(
                        "open_comic_from_index",
                        mapOf(
                            Pair("edition_id", edition?.id),
                            Pair("edition_title", edition?.title),
                            Pair("comic_id", itemId),
                        ),
                    )
                    loadingSink.value = ReaderMode.Edition(owner.getEditionId(), pageIds.firstOrNull(), pageIds)
                }
                return Unit
            }
        }
        // Any other kind (the screen's redraw) waits in ReaderEditionOpenerWaiting.kt.
        return Unit
    }
}
