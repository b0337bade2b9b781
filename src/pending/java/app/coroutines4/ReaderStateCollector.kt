package app.coroutines4

import analytics.ContentRatingHelper
import androidx.lifecycle.viewModelScope
import app.privovan.result.Result
import app.comic.model.ComicInfo
import app.comic.model.EditionInfo
import app.comic.model.InteractivePanelInfo
import app.comic.model.TrackEntry
import app.reader3.ReaderMetadata
import app.util3.TrackEntryUtils
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import logging.Logger2
import nl.garnolin.donaldduck.domain.logging.FirebaseWarning
import nl.garnolin.donaldduck.domain.reader.ReaderMode
import target.AnchorKey
import target.DeeplinkKey
import target.GameKey
import target.HoedzoekerKey
import target.OpBezoekBijKey

/**
 * Success results must carry a TrackEntry; any other value fails the cast with ClassCastException.
 */
class ReaderStateCollector(private val viewModel: ReaderViewModel) : FlowCollector<Result<*>> {
    override suspend fun emit(result: Result<*>) {
        when (result) {
            is Result.Success<*> -> {
                val contentInfo = result.value as TrackEntry

                // Once content is shown, a pending page is only used when its flag is still set (consumed here)
                val pageId = viewModel.readerState.pendingPageId?.takeIf {
                    // On the first emission the flag is neither checked nor cleared. Afterwards
                    // `also` yields the old flag before clearing it, so only one later emission
                    // applies the page.
                    viewModel.uiState.value == null || viewModel.readerState.pendingPageIdValid.also { viewModel.readerState.pendingPageIdValid = false }
                }

                Logger2.debug("Updating new item info. Available: $contentInfo, pageId: $pageId")

                val contentMode = when (contentInfo) {
                    is EditionInfo -> ReaderMode.Edition(contentInfo.id)
                    is ComicInfo -> ReaderMode.Comic(contentInfo.id)
                }
                val isInteractiveComic = TrackEntryUtils.isInteractive(contentInfo)

                val pages = contentInfo.tracks
                val allPanels = pages.flatMap { it.panels }

                val uiPages = pages.mapIndexed { pageIndex, page ->
                    PageViewItem(
                        id = page.id,
                        mediaPackageId = page.mediaPackageId,
                        mediaPackageUrl = page.mediaPackageUrl,
                        isAvailable = page.isAvailable,
                        imageFileCachePath = page.imageFilePath,
                        showLogo = contentMode is ReaderMode.Edition && pageIndex == 0,
                        panels = page.panels.map { panel ->
                            PanelViewItem(
                                id = panel.id,
                                pageId = page.id,
                                isPlayable = panel.isPlayable,
                                subtitle = panel.subtitle,
                                bounds = panel.bounds,
                                panelReadIndex = allPanels.indexOfFirst { it.id == panel.id },
                                pageIndex = pageIndex,
                                isFullPage = page.panels.last() == panel,
                                showAddress = (panel as? InteractivePanelInfo)?.isEndNode ?: false,
                                interactionItems = when (panel) {
                                    is InteractivePanelInfo -> {
                                        panel.interactiveBounds.mapNotNull {
                                            val id = it.targetNode
                                            val action = it.type
                                            val bounds = it.bounds
                                            val description = it.description

                                            // A target node takes priority over the action type.
                                            // Unknown actions are logged and dropped by
                                            // mapNotNull, so the list may be shorter than
                                            // interactiveBounds.
                                            when {
                                                id != null -> InteractionViewItem(
                                                    targetNodeId = id,
                                                    type = action,
                                                    clickArea = bounds
                                                )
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
                                                    Logger2.warn("Unknown reader action ($action)")
                                                    null
                                                }
                                            }
                                        }
                                    }
                                    else -> emptyList()
                                }
                            )
                        },
                        showAddress = page.isEndNode,
                        pageIndex = pageIndex
                    )
                }

                if (pageId != null) {
                    // Gives -1 when the page id is not among the loaded pages.
                    viewModel.pendingPage = uiPages.indexOfFirst { it.id == pageId }
                    if (viewModel.readerState.type == ReaderKind.EDITION) {
                        // Zero or -1 yields null here, so no scroll position is set.
                        val count = (viewModel.pendingPage ?: viewModel.readerState.startIndex)
                            .takeIf { it > 0 }
                        if (count != null) {
                            // Counts the panels before the target page, for example pages with 3
                            // and 2 panels before page 2 give 5.
                            viewModel.pendingScrollPosition = uiPages.subList(0, count).map { it.panels }.flatten().size
                        }
                    }
                }
                // Also true when pendingPage was set by an earlier emission.
                val reportDebugInformation = viewModel.pendingPage != null

                val cachedUiState = viewModel.uiState.value
                // Only the first emission creates the rating helper and picks the start page.
                // Later emissions keep the pending page or startIndex.
                val selectedPage = if (cachedUiState == null) {
                    val helper = ContentRatingHelper(
                        contentMode,
                        contentInfo.id,
                        uiPages.size,
                        viewModel.contentRatingHelperFactory.viewModelComponent.singletonComponent.analyticsTrackerProvider.get()
                    )
                    if (isInteractiveComic) {
                        viewModel.viewModelScope.launch(viewModel.ioDispatcher) {
                            viewModel.contentRatingHelper?.let { helper ->
                                helper.tracker.logEvent(
                                    "interactive_comic_opened",
                                    mapOf(
                                        when (helper.mode) {
                                            is ReaderMode.Edition -> "edition_id"
                                            else -> "comic_id"
                                        } to helper.mode.id
                                    )
                                )
                            }
                        }
                    }
                    viewModel.contentRatingHelper = helper
                    val pendingPageId = viewModel.readerState.pendingPageId
                    // Throws IllegalArgumentException if the reader mode is still unset on the
                    // first emission.
                    val readerMode = requireNotNull(viewModel.readerState.readerMode.value)
                    val overrideStartPage = (readerMode as? ReaderMode.Edition)?.overrideStartPage() ?: false
                    // A pending id that is missing, or that points at the last page without an
                    // edition override, starts at 0. For example, with 10 pages a pending id on
                    // index 9 gives 0.
                    uiPages.indexOfFirst { it.id == pendingPageId }
                        .takeIf { it != -1 && (it != uiPages.size - 1 || overrideStartPage) }
                        ?: 0
                } else {
                    viewModel.pendingPage ?: viewModel.readerState.startIndex
                }

                viewModel.uiState.value = ReaderMetadata(
                    pages = uiPages,
                    startIndex = selectedPage,
                    debugInformation = viewModel.debugInformation,
                    reportDebugInformation = reportDebugInformation,
                )
            }
            is Result.Failure -> {
                // uiState is left untouched. The error type alone is published.
                Logger2.report(FirebaseWarning.ContentWarning("Reader failed loading: ${result.errorType}"))
                viewModel.stampLiveData.value = result.errorType
            }
        }
    }
}
