/*
 * Turns each loaded result into reader UI state: a Success holds a TrackEntry whose Page tracks
 * become PageViewItems, their panels PanelViewItems, and each interactive bound a decision item
 * picked by its action kind. It then resolves a pending page id against those pages, may set a
 * scroll offset, and publishes a ReaderMetadata to uiState. All state lives on the view model, and
 * whether uiState is still null decides first-load behaviour. A Failure is only reported and
 * Loading is ignored.
 */
package app.coroutines4

import app.privovan.result.Failure
import app.privovan.result.Loading
import app.privovan.result.Result
import app.privovan.result.Success
import app.comic.model.ComicInfo
import app.comic.model.EditionInfo
import app.comic.model.InteractivePanelInfo
import app.comic.model.Page
import app.comic.model.TrackEntry
import app.reader3.ReaderMetadata
import kotlinx.coroutines.flow.FlowCollector
import logging.Logger
import nl.garnolin.donaldduck.domain.logging.FirebaseWarning
import nl.garnolin.donaldduck.domain.reader.ReaderMode
import target.AnchorKey
import target.DeeplinkKey
import target.GameKey
import target.HoedzoekerKey
import target.OpBezoekBijKey

class ReaderStateCollector(private val viewModel: ReaderViewModel) : FlowCollector<Result<*>> {
    override suspend fun emit(result: Result<*>) {
        when (result) {
            is Success<*> -> {
                val contentInfo = result.value as TrackEntry

                // Once content is shown, a pending page is only used when its flag is still set (consumed here)
                val pageId = viewModel.readerState.pendingPageId?.takeIf {
                    // On the first load (uiState null) the || short-circuits, so the flag is
                    // neither read nor cleared; on a later load the flag's value decides and is
                    // reset to false, so a pending id is honoured at most once after content is
                    // shown.
                    viewModel.uiState.value == null || viewModel.readerState.pendingPageIdValid.also { viewModel.readerState.pendingPageIdValid = false }
                }

                Logger.debug("Updating new item info. Available: $contentInfo, pageId: $pageId")

                val contentMode = when (contentInfo) {
                    is EditionInfo -> ReaderMode.Edition(contentInfo.id)
                    // TrackEntry (Java) is not sealed: any entry but an edition is a comic.
                    else -> ReaderMode.Comic(contentInfo.id)
                }
                // Only Page tracks count: other tracks are dropped, so pageIndex and every page
                // position below index pages alone.
                val pages = contentInfo.tracks.filterIsInstance<Page>()
                // Gives each panel a position across all pages: a panel takes the index of the
                // first panel with the same title, so repeated titles share one position.
                val allPanels = pages.flatMap { it.panels }

                // Only page 0 of an edition is a cover. Panels that are not InteractivePanelInfo
                // get no decision points and isEndNode false.
                val uiPages = pages.mapIndexed { pageIndex, page ->
                    PageViewItem(
                        id = page.id,
                        mediaPackageId = page.mediaPackageId,
                        mediaPackageUrl = page.mediaPackageUrl,
                        isAvailable = page.isAvailable,
                        imageFilePath = page.imageFilePath,
                        isCover = contentMode is ReaderMode.Edition && pageIndex == 0,
                        panels = ArrayList(page.panels.map { panel ->
                            PanelViewItem(
                                id = panel.title,
                                pageId = page.id,
                                isAvailable = panel.isPlayable,
                                imageFilePath = panel.subtitle,
                                clickArea = panel.bounds,
                                position = allPanels.indexOfFirst { it.title == panel.title },
                                pagePosition = pageIndex,
                                isLastPanelOfPage = page.panels.last() == panel,
                                isEndNode = (panel as? InteractivePanelInfo)?.isEndNode ?: false,
                                decisionPoints = when (panel) {
                                    is InteractivePanelInfo -> {
                                        panel.interactiveBounds.mapNotNull {
                                            val id = it.targetNode
                                            val action = it.type
                                            val bounds = it.bounds
                                            val description = it.description

                                            // Checks run top to bottom: a non-null target node
                                            // wins over any action type, so a bound with both a
                                            // target and a GameKey becomes an InteractionViewItem.
                                            when {
                                                id != null -> InteractionViewItem(
                                                    targetNodeId = id,
                                                    type = action,
                                                    clickArea = bounds
                                                )
                                                // A missing description, title or image url becomes
                                                // an empty string here and below.
                                                action is OpBezoekBijKey ->
                                                    ModalViewItem(
                                                        description.orEmpty(),
                                                        action.id,
                                                        bounds
                                                    )
                                                action is HoedzoekerKey ->
                                                    ImageModalViewItem(
                                                        it.title.orEmpty(),
                                                        description.orEmpty(),
                                                        it.imageUrl.orEmpty(),
                                                        action.id,
                                                        bounds
                                                    )
                                                // Unlike the other actions, the game item takes its
                                                // id from clickAreaId.
                                                action is GameKey -> GameViewItem(
                                                    clickAreaId = action.clickAreaId,
                                                    metadata = action.metadata,
                                                    clickArea = bounds,
                                                )
                                                action is DeeplinkKey -> DeeplinkViewItem(
                                                    action.url,
                                                    action.id,
                                                    bounds
                                                )
                                                action is AnchorKey -> StampViewItem(
                                                    action.uri,
                                                    bounds
                                                )
                                                else -> {
                                                    // An unknown action is logged and mapNotNull drops
                                                    // it, instead of failing the whole page.
                                                    Logger.warn("Unknown reader action ($action)")
                                                    null
                                                }
                                            }
                                        }
                                    }
                                    else -> emptyList()
                                }
                            )
                        }),
                        isEndNode = page.isEndNode,
                        position = pageIndex
                    )
                }

                // Without a pending id, pendingPage and pendingScrollPosition keep the values they
                // held before.
                if (pageId != null) {
                    // Gives null when the page id is not among the loaded pages.
                    viewModel.pendingPage = uiPages.indexOfFirst { it.id == pageId }.takeIf { it != -1 }
                    // The offset is set only for editions, judged by readerState.mode rather than
                    // contentMode; it counts panels on earlier pages: with pendingPage 2 and pages
                    // 0 and 1 holding 3 and 4 panels, it is 7.
                    if (viewModel.readerState.mode.value is ReaderMode.Edition) {
                        // If the id was not found, currentPage is used; index 0 gives null and
                        // leaves the offset unchanged.
                        val count = (viewModel.pendingPage ?: viewModel.readerState.currentPage)
                            .takeIf { it > 0 }
                        if (count != null) {
                            viewModel.pendingScrollPosition = uiPages.subList(0, count).map { it.panels }.flatten().size
                        }
                    }
                }
                // smoothScroll is true whenever pendingPage is non-null, including a value left
                // from an earlier load.
                val reportDebugInformation = viewModel.pendingPage != null

                val cachedUiState = viewModel.uiState.value
                // The first load picks a start page from the pending id; later loads keep the
                // reader's page.
                val selectedPage = if (cachedUiState == null) {
                    // The rating helper and the interactive comic's opened event wait in ReaderStateCollectorWaiting.kt.
                    val pendingPageId = viewModel.readerState.pendingPageId
                    // requireNotNull throws IllegalArgumentException if no mode is set when the
                    // first content arrives.
                    val readerMode = requireNotNull(viewModel.readerState.mode.value)
                    val overrideStartPage = (readerMode as? ReaderMode.Edition)?.overrideStartPage() ?: false
                    // A found id is used unless it is the last page without overrideStartPage:
                    // with 5 pages, a pending id at index 4 yields 0 and at index 2 yields 2; an
                    // unknown id yields 0.
                    uiPages.indexOfFirst { it.id == pendingPageId }
                        .takeIf { it != -1 && (it != uiPages.size - 1 || overrideStartPage) }
                        ?: 0
                } else {
                    viewModel.pendingPage ?: viewModel.readerState.currentPage
                }

                // Writing uiState last also marks content as shown, so the next emission takes the
                // later-load paths.
                viewModel.uiState.value = ReaderMetadata(
                    items = uiPages,
                    position = selectedPage,
                    debugInformation = viewModel.debugInformation,
                    smoothScroll = reportDebugInformation,
                )
            }
            is Failure -> {
                // A failure leaves uiState and every pending value untouched.
                Logger.report(FirebaseWarning.ContentWarning("Reader failed loading: ${result.errorType}"))
                // Its error's post waits in ReaderStateCollectorWaiting.kt.
            }
            // A result still loading changes nothing.
            is Loading<*> -> Unit
        }
    }
}
