/*
 * Toggles an edition or a comic as favourite: it marks the pending button in the view model's
 * uiState, waits Intervals.refresh, then sends an add or remove through favouritesMutationDelegate
 * and collects each emission with a StateUpdater, whose indexes 1 to 4 all store the value as the
 * state's message. favourite picks the edition or comic path, and in both paths download true
 * means remove.
 */
package app.norsalor

import app.buttons.ButtonStyle
import kotlinx.coroutines.delay
import kotlinx.collections.immutable.toImmutableList
import nl.garnolin.donaldduck.data.edition.EditionResponse
import nl.garnolin.donaldduck.data.comic.ComicResponse
import personalized.Intervals
import app.collection.toCollectionItem

internal class FavouriteToggler(
    private val viewModel: NorsaLorViewModel,
    private val favourite: Boolean,
    private val download: Boolean,
    private val item: Any,
    private val itemId: String
) {
    suspend operator fun invoke() {
        // Show the pending button state before the change is sent
        val state = viewModel.uiState
        // Compare-and-set retry: next is rebuilt from a fresh read until no other writer has
        // changed uiState in between.
        while (true) {
            val expect = state.value
            val next = when {
                favourite -> expect.copy(
                    favourite = ButtonStyle
                )
                else -> expect.copy(
                    children = expect.children.map { item ->
                        if (item is EditionComicRow && item.id == itemId)
                            // Only the EditionComicRow whose id equals itemId changes; other rows
                            // keep their order and values.
                            item.copy(
                                favouriteButton = ButtonStyle
                            )
                        else
                            item
                    }.toImmutableList()
                )
            }
            if (state.compareAndSet(expect, next))
                break
        }
        // Cancellation during this wait means no mutation is sent.
        delay(Intervals.refresh)
        // The item must be the edition's response when favourite is true, or the cast throws.
        if (favourite) {
            if (!download) {
                viewModel.favouritesMutationDelegate.addEdition(
                    item as EditionResponse
                ).collect(StateUpdater(viewModel, 2))
            } else {
                viewModel.favouritesMutationDelegate.removeEdition(
                    item as EditionResponse
                ).collect(StateUpdater(viewModel, 1))
            }
        }
        if (!favourite) {
            if (download) {
                // A non-ComicResponse item throws ClassCastException before the delegate is
                // called.
                viewModel.favouritesMutationDelegate.removeComic(
                    (item as ComicResponse).toCollectionItem()
                ).collect(StateUpdater(viewModel, 3))
            } else {
                viewModel.favouritesMutationDelegate.addComic(
                    (item as ComicResponse).toCollectionItem()
                ).collect(StateUpdater(viewModel, 4))
            }
        }
    }
}
