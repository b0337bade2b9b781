package app.coroutines4

import app.comic.model.EditionInfo
import app.util3.isInteractive
import kotlinx.coroutines.CoroutineScope
import nl.garnolin.donaldduck.data.reader.progress.ReadPageRequest
import nl.garnolin.donaldduck.domain.reader.ReaderMode

/**
 * Logs the interactive-comic end event when it applies, then one page read shaped by the reader
 * mode. A null or other mode logs no page read.
 */
suspend fun CoroutineScope.trackPageRead(controller: ReaderViewModel, pageId: String) {
    // Log interactive comic end reached
    val entry = controller.readerState.trackEntry
    val isInteractiveComic = entry?.isInteractive() == true
    val isLastTrack = entry?.tracks?.firstOrNull { it.id == pageId }?.isEndNode == true
    if (isInteractiveComic && isLastTrack) {
        val rater = controller.contentRatingHelper
        // Fires only when the reader sits on the last page (pageCount - 1), e.g. index 9 of 10.
        if (rater != null && controller.readerState.pageIndex == rater.pageCount - 1) {
            rater.analytics.logEventSuspend(
                "interactive_comic_end",
                mapOf("page_id" to pageId),
            )
        }
    }

    // Log page read
    when (val mode = controller.readerState.readerModeFlow.value) {
        is ReaderMode.Edition -> {
            // comicId stays null when the entry isn't EditionInfo or no comic contains this page.
            val editionInfo = controller.readerState.trackEntry as? EditionInfo
            val comic = editionInfo?.comics?.firstOrNull { c ->
                c.pages.any { it.id == pageId }
            }
            controller.eventLogger.logPageRead(
                ReadPageRequest(
                    comicId = comic?.id,
                    editionId = mode.id,
                    pageId = pageId,
                    timestamp = System.currentTimeMillis(),
                ),
            )
        }

        is ReaderMode.Comic -> {
            controller.eventLogger.logPageRead(
                ReadPageRequest(
                    comicId = mode.id,
                    pageId = pageId,
                    timestamp = System.currentTimeMillis(),
                ),
            )
        }

        is ReaderMode.Recommendation -> {
            // Recommendation reads carry the track name as comicId, or an empty string without an
            // entry.
            val trackName = controller.readerState.trackEntry?.getName() ?: ""
            controller.eventLogger.logPageRead(
                ReadPageRequest(
                    comicId = trackName,
                    pageId = pageId,
                    timestamp = System.currentTimeMillis(),
                ),
            )
        }

        else -> {}
    }
}
