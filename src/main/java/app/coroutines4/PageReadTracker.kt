/*
 * Sends one page-read event to the controller's event logger, taking the mode from the reader-mode
 * gate at call time and stamping each event with the current system time.
 */
package app.coroutines4

import app.comic.model.EditionInfo
import app.reader3.ReaderViewModel
import kotlinx.coroutines.CoroutineScope
import nl.garnolin.donaldduck.data.reader.progress.ReadPageRequest
import nl.garnolin.donaldduck.domain.reader.ReaderMode

/**
 * Logs one page read shaped by the reader mode (the interactive-comic end event before it waits in
 * PageReadTrackerWaiting.kt). A null or other mode logs no page read.
 */
suspend fun CoroutineScope.trackPageRead(controller: ReaderViewModel, pageId: String) {
    // Log page read
    when (val mode = controller.readerState.readerModeGate.value) {
        is ReaderMode.Edition -> {
            val editionInfo = controller.readerState.readerInfo as? EditionInfo
            // Picks the first comic whose pages contain this page id; if the reader info is not an
            // EditionInfo or no comic holds the page, comicId stays null while editionId is still
            // set.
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
            // Recommendation mode sends the reader info's name as comicId, and an empty string
            // when there is no reader info.
            val trackName = controller.readerState.readerInfo?.getName() ?: ""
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
