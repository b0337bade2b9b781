package app.coroutines4

import app.comic.model.ComicInfo
import app.comic.model.EditionInfo
import content.ReaderContent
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
            viewModelRef.readerState.currentEditionComic ?: return
        val comicId = resolveComicId(currentPageItem) ?: return
        val editionId = (currentPageItem as? EditionInfo)?.id

        viewModelRef.contentRatingHelper?.let { helper ->
            helper.tracker.trackEvent(
                "clickarea_clicked",
                mapOf(
                    "target_id" to clickAreaId.toString(),
                    "comic_id" to comicId,
                    "edition_id" to editionId
                )
            )
        }
        viewModelRef.achievementsRepository.trackEvent(
            Event.ClickAreaClicked(
                targetId = clickAreaId,
                editionId = editionId,
                comicId = comicId
            )
        )
    }

    // The page index is 1-based; an edition is searched for the comic that holds the current page.
    private fun resolveComicId(current: ReaderContent): String? = when (current) {
        is EditionInfo -> {
            val pageIndex = viewModelRef.readerState.pageIndex - 1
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
    }
}
