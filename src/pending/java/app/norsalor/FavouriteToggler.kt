package app.norsalor

import app.buttons.ButtonStyle
import app.collection.toCollectionItem
import app.comic.model.ComicInfo
import app.comic.model.EditionInfo
import app.comic.model.TrackEntry
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.delay
import personalized.Intervals

/**
 * favourite selects the edition button or one child row, and download selects remove or add.
 */
class FavouriteToggler(
    private val viewModel: NorsaLorViewModel,
    private val favourite: Boolean,
    private val download: Boolean,
    private val item: TrackEntry,
    private val itemId: String
) {
    suspend operator fun invoke() {
        // Show the pending button state before the change is sent
        val state = viewModel.viewState
        // Retries like the state updater, so a concurrent change between the read and the set is
        // kept.
        while (true) {
            val expect = state.value
            val next = when {
                favourite -> expect.copy(
                    favourite = ButtonStyle.Default
                )
                else -> expect.copy(
                    children = expect.children.map { item ->
                        if (item.id == itemId)
                            item.copy(
                                favouriteButton = ButtonStyle.Default
                            )
                        else
                            item
                    }.toImmutableList()
                )
            }
            if (state.compareAndSet(expect, next))
                break
        }
        // Waits one refresh interval so the pending style can show before the request runs.
        delay(Intervals.refresh)
        // The item must be a ComicInfo when favourite is false and an EditionInfo when it is true,
        // or the cast throws.
        if (!favourite) {
            if (download) {
                viewModel.favouritesMutationDelegate.removeComic(
                    (item as ComicInfo).toCollectionItem()
                ).collect(StateUpdater(viewModel, 3))
            } else {
                viewModel.favouritesMutationDelegate.addComic(
                    (item as ComicInfo).toCollectionItem()
                ).collect(StateUpdater(viewModel, 4))
            }
        } else {
            if (!download) {
                viewModel.favouritesMutationDelegate.addEdition(
                    item as EditionInfo
                ).collect(StateUpdater(viewModel, 2))
            } else {
                viewModel.favouritesMutationDelegate.removeEdition(
                    item as EditionInfo
                ).collect(StateUpdater(viewModel, 1))
            }
        }
    }
}
