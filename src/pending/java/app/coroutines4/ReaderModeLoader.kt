package app.coroutines4

import app.collection2.ProfileSyncCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import nl.garnolin.donaldduck.domain.reader.ReaderMode
import recommendation.Recommendation

/**
 * Does nothing when no reader mode is set, so neither sync nor list building starts.
 */
suspend fun CoroutineScope.loadReaderMode(controller: ReaderViewModel, pageSource: PageSource) {
    val readerMode = controller.readerState.readerModeFlow.value ?: return
    val savedPage = pageSource

    // Both blocks run concurrently. If either fails, awaitAll rethrows and no recommendation is
    // published.
    listOf(
        async(
            block = ProfileSyncCoroutine(
                controller = controller,
                pageSource = savedPage,
                claim = readerMode,
            ),
        ),
        async(
            block = ListFactoryHolder(controller = controller),
        ),
    ).awaitAll()

    val modeUuid = savedPage.id ?: return
    // Comic recommendation pages reopen as a comic; every other page source reopens as an edition.
    val mode = when (savedPage) {
        is ComicRecommendationViewItem -> ReaderMode.Comic(modeUuid)
        else -> ReaderMode.Edition(modeUuid)
    }
    controller.readerModeLiveData.value = Recommendation(
        mode,
        controller.readerState.scopedTagId,
        controller.readerState.scopedIsLimited,
        false,
    )
}
