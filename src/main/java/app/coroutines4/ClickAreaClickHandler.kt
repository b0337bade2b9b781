package app.coroutines4

import app.comic.model.ComicInfo
import app.comic.model.EditionInfo
import app.comic.model.TrackEntry
import app.reader3.ReaderViewModel
import nl.garnolin.donaldduck.domain.achievements.Event

internal class ClickAreaClickHandler(
    private val item: ReaderViewItem,
    private val viewModelRef: ReaderViewModel,
) {
    /**
     * Does nothing unless the item has a click area number, an edition or comic is open and a
     * comic id resolves. The rating event is skipped without a helper; the achievement event is
     * always sent.
     */
    suspend operator fun invoke() {
        val clickAreaId = item.clickAreaNumber() ?: return
        val currentPageItem =
            viewModelRef.readerState.readerInfo ?: return
        val comicId = resolveComicId(currentPageItem) ?: return
        val editionId = (currentPageItem as? EditionInfo)?.id

        // The rating helper's event waits (ClickAreaClickHandlerWaiting.kt).
        viewModelRef.achievementsRepository.trackEvent(
            Event.ClickAreaClicked(
                clickAreaId = clickAreaId,
                editionId = editionId,
                comicId = comicId
            )
        )
    }

    // The page index is 1-based; an edition is searched for the comic that holds the current page.
    private fun resolveComicId(current: TrackEntry): String? = when (current) {
        is EditionInfo -> {
            val pageIndex = viewModelRef.readerState.currentPagePosition - 1
            // Pages of all comics in order: with comics of 4 and 6 pages, pageIndex 6 becomes
            // index 5, the second comic's second page.
            val pages = current.comics.flatMap { it.pages }
            // Page index 0, or one past the last page, gives no comic id, so the click is not
            // tracked.
            if (pageIndex in pages.indices) {
                val pageId = pages[pageIndex].id
                current.comics.find { comic -> comic.pages.any { it.id == pageId } }?.id
            } else {
                null
            }
        }

        is ComicInfo -> current.id
        // TrackEntry is not sealed; the build has no other kind of it.
        else -> null
    }
}
