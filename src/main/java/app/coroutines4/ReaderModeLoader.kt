/*
 * Publishes a Recommendation for the saved page, carrying its reader mode, content id and preview
 * flag, to the controller's live data.
 */
package app.coroutines4

import kotlinx.coroutines.CoroutineScope
import nl.garnolin.donaldduck.domain.reader.ReaderMode
import recommendation.Recommendation

suspend fun CoroutineScope.loadReaderMode(controller: ReaderViewModel, pageSource: PageSource) {
    // Nothing is published without a current mode or a page id.
    val readerMode = controller.readerState.mode.value ?: return
    val savedPage = pageSource

    // Its two concurrent blocks before the recommendation wait in ReaderModeLoaderWaiting.kt.

    val modeUuid = savedPage.id ?: return
    // Comic recommendations become Comic mode, any other page becomes Edition.
    val mode = when (savedPage) {
        is ComicRecommendationViewItem -> ReaderMode.Comic(modeUuid)
        else -> ReaderMode.Edition(modeUuid)
    }
    controller.readerModeLiveData.value = Recommendation(
        mode,
        controller.readerState.contentId,
        controller.readerState.isPreview,
        false,
    )
}
