package app.reader3

import androidx.lifecycle.LiveData
import app.achievements.AchievementsRepository
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.asLiveData
import app.comic.model.Page
import app.comic.model.TrackEntry
import app.coroutines4.trackPageRead
import app.puzzle5.Differences
import app.puzzle5.Evbevan
import app.puzzle5.Maze
import app.puzzle5.Memory
import app.puzzle5.PuzzleItem
import app.puzzle5.Shuffle
import app.puzzle5.Suducku
import app.puzzle5.Telvenix
import app.puzzle5.Wordfinder
import app.puzzle5.Zoekplaat
import nl.garnolin.donaldduck.presentation.R
import personalized.getStringArgument
import personalized.parseDeepLink
import events.EventLogger
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map
import nl.garnolin.donaldduck.presentation.reader.dialogs.dtos.PopupItem
import nl.garnolin.donaldduck.presentation.reader.reading.model.ReaderPageMetadata
import recommendation.Recommendation
import androidx.lifecycle.ViewModel
import androidx.navigation.NavDirections
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.interactive.InteractiveComicSession
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import nl.garnolin.donaldduck.domain.reader.ReaderMode
import nl.garnolin.donaldduck.domain.result.ErrorType
import nl.garnolin.donaldduck.domain.result.ResultOf
import recommendations.CachedRepository
import app.canvas.DuckRect
import app.comic.model.EditionInfo
import app.comic.model.InteractivePanelInfo
import app.comic.model.SimpleClickArea
import app.comic.model.TrackDescriptor
import app.canvas.DecisionPoint
import app.canvas.DeeplinkInteractionViewItem
import app.canvas.ImageModalInteractionViewItem
import app.canvas.ModalInteractionViewItem
import interaction.DecisionChoice
import target.DeeplinkKey
import target.HoedzoekerKey
import target.OpBezoekBijKey
import app.coroutines4.ComicRecommendationViewItem
import app.coroutines4.EditionRecommendationViewItem
import app.coroutines4.PageViewItem
import app.coroutines4.RecommendationViewItem
import app.model2.Image2
import app.model2.RecommendationType
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import nl.garnolin.donaldduck.presentation.reader.Metadata
import java.io.File

public class ReaderViewModel public constructor(
    public val readerController: InteractiveComicSession,
    public val interactionsController: CachedRepository,
    public val readerState: ConstraintsListener,
    savedStateHandle: SavedStateHandle,
    public val scope: CoroutineDispatcher,
    public val eventLogger: EventLogger,
    public val achievementsRepository: AchievementsRepository
) : ViewModel() {

    public val navigationEvents: MutableLiveData<NavDirections> = MutableLiveData()
    public val messages: MutableLiveData<ErrorType?> = MutableLiveData()
    public val readerMode: ReaderMode
    public val hasRecommendation: Boolean
    public var collectJob: Job? = null

    init {
        // Created and never referenced.
        MutableLiveData<Any>()

        val comicId = savedStateHandle.get<String>("comicId")
        val editionId = savedStateHandle.get<String>("editionId")
        val pageId = savedStateHandle.get<String>("pageId")
        // A saved readerMode wins. Otherwise comicId is used before editionId, each with an
        // optional pageId. With none of them, construction fails.
        val mode = savedStateHandle.get<ReaderMode>("readerMode")
            ?: when {
                comicId != null -> ReaderMode.Comic(comicId, pageId)
                editionId != null -> ReaderMode.Edition(editionId, pageId)
                else -> error("Should have at least one of three args")
            }

        this.readerMode = mode

        this.readerState.readerModeGate.value = mode

        this.hasRecommendation = savedStateHandle.get<Boolean>("hasRecommendation") ?: true

        // Both controllers are closed when the view model is cleared.
        addCloseable(readerController)
        addCloseable(interactionsController)

        val recMode = savedStateHandle.get<ReaderMode>("readerMode")
        // A saved scopedTagId takes priority over the id of a saved Recommendation mode.
        var sh = (savedStateHandle.get<String>("scopedTagId")
            ?: (recMode as? ReaderMode.Recommendation)?.id)
        // True only when scopedIsLimited is saved as true or the saved mode is a Recommendation. A
        // missing value counts as false.
        val isLimited = !(savedStateHandle.get<Boolean>("scopedIsLimited")?.not() ?: true)
            || recMode is ReaderMode.Recommendation

        readerState.scopedTagId = sh
        readerState.scopedIsLimited = isLimited

        collectJob?.cancel()
        collectJob = viewModelScope.launch(scope) {
            ReaderModeLoader(this@ReaderViewModel).load()
        }

        // The swipe and navigation gates are collected in separate coroutines, so neither
        // collection blocks the other.
        viewModelScope.launch(scope) {
            ReaderDecisionLauncher(1, this@ReaderViewModel).run()
        }

        viewModelScope.launch(scope) {
            ReaderDecisionLauncher(0, this@ReaderViewModel).run()
        }
    }

    // The reading screens' side (ReadingPageFragment and ReadingPanelFragment share this view model
    // with the activity).

    /** The dispatcher that the screens' saves run on (this view model's own). */
    public val dispatcher: CoroutineDispatcher get() = scope

    /** True while the content loads. */
    public val loadingLiveData: LiveData<Boolean> = readerController.state.map { it is ResultOf.Loading }.asLiveData()

    /** The position the screens scroll to: the start page once the content is in, later the page read. */
    public val pageState: MutableLiveData<ReaderPageMetadata> = MutableLiveData()

    /** The pages the page reader shows (its adapter's items), once the content is in. */
    public val pagesLiveData: MutableLiveData<Metadata> = MutableLiveData()

    /** The panels the panel reader shows (its adapter's items: every page's panels in order). */
    public val panelsLiveData: MutableLiveData<Metadata> = MutableLiveData()

    /**
     * What the click areas open (a recommendation, a description, a popup, the stamp chest, a
     * puzzle) and the turn to the other reading mode: events, each handled once.
     */
    public val recommendationLiveData: MutableLiveData<Recommendation> = EventLiveData()
    public val descriptionLiveData: MutableLiveData<String> = EventLiveData()
    public val popupLiveData: MutableLiveData<PopupItem> = EventLiveData()
    public val stampLiveData: MutableLiveData<Unit> = EventLiveData()
    public val gameLiveData: MutableLiveData<PuzzleItem> = EventLiveData()
    public val readerModeLiveData: MutableLiveData<Unit> = EventLiveData()

    init {
        // The screens open at the last page read (the mode's start page), else at the first.
        viewModelScope.launch(scope) {
            readerState.readerInfoResult.filterIsInstance<ResultOf.Success<TrackEntry>>().collect { result ->
                val pages = result.value.tracks.filterIsInstance<Page>()
                val start = pages.indexOfFirst { it.id == readerState.lastPageId }.coerceAtLeast(0)
                readerState.currentPagePosition = start
                pagesLiveData.postValue(pageItems(result.value))
                panelsLiveData.postValue(panelItems(result.value))
                pageState.postValue(ReaderPageMetadata(start))
            }
        }
        // The recommendation may come after the content: the pages are shown again, with it last.
        viewModelScope.launch(scope) {
            readerState.recommendation.filterNotNull().collect {
                readerState.readerInfo?.let { info -> pagesLiveData.postValue(pageItems(info)) }
            }
        }
    }

    /**
     * Queues the pages of what is read that are not on the device yet for download (once the
     * content is in), then shows them as they come: the page reader's items again, each time the
     * download work changes while the reader is open, with the pages whose archive is in
     * available. One sync runs at a time (the session's sync job): the other reading screen
     * starting meanwhile joins it.
     */
    public fun sync() {
        if (readerController.syncJob?.isActive == true) return
        readerController.syncJob = viewModelScope.launch(scope) {
            val info = readerState.readerInfoResult.filterIsInstance<ResultOf.Success<TrackEntry>>().first().value
            val missing = info.tracks.filterIsInstance<Page>().filterNot { File(it.imageFilePath).isFile }
            if (missing.isNotEmpty()) (readerController.interactionRepository.get() as ReaderContent).download(info, missing).collect {
                pagesLiveData.postValue(pageItems(info))
                panelsLiveData.postValue(panelItems(info))
            }
        }
    }

    /**
     * The page items of [info]: its pages in order (an edition's cover first), available where their
     * image is on the device, then the recommendation page when the load offered one.
     */
    private fun pageItems(info: TrackEntry): Metadata = Metadata(
        info.tracks.filterIsInstance<Page>().mapIndexed { position, page ->
            PageViewItem(
                page.id, page.mediaPackageId, page.mediaPackageUrl, File(page.imageFilePath).isFile, page.imageFilePath,
                info is EditionInfo && position == 0,
                ArrayList(page.panels.mapIndexed { index, panel ->
                    app.canvas.PanelViewItem(
                        panel.title, page.id, panel.isPlayable, panel.subtitle, panel.bounds.toRect(),
                        index, position, page.isEndNode, index == page.panels.lastIndex,
                        ArrayList(panel.decisionPoints()),
                    )
                }),
                page.isEndNode, position,
            )
        }.let { pages -> pages + listOfNotNull(recommendationItem(pages.size)) },
    )

    /**
     * The recommendation page at [position] (after the pages): the recommended comic or edition, its
     * cover, title and the line saying why, as the load gave it; null without one.
     */
    private fun recommendationItem(position: Int): RecommendationViewItem? = readerState.debugInfo?.let {
        if (it.isEdition) {
            EditionRecommendationViewItem(it.code, position, position, it.title, it.recommendationDescription, RecommendationType.EDITION, Image2(it.image, 1, 1))
        } else {
            ComicRecommendationViewItem(it.code, position, position, it.title, it.recommendationDescription, RecommendationType.COMIC, Image2(it.image, 1, 1))
        }
    }

    /**
     * The recommendation page's button: the recommended comic or edition opens in a new reader,
     * within the same tag (the screens' openRecommendation); this reader keeps no stack.
     */
    public fun onRecommendationClicked(item: RecommendationViewItem) {
        val mode = if (item is ComicRecommendationViewItem) ReaderMode.Comic(item.id) else ReaderMode.Edition(item.id)
        recommendationLiveData.value = Recommendation(mode, readerState.scopedTagId, readerState.scopedIsLimited, false)
    }

    /** True while the panel reader shows (the screens' position is then the panel's). */
    private var readingPanels = false

    private fun SimpleClickArea.toRect() = DuckRect(app.canvas.Coordinate(topLeft.x, topLeft.y), app.canvas.Coordinate(bottomRight.x, bottomRight.y))

    /**
     * A panel's click area as the page view draws it (as the other reader view model makes them,
     * ReaderStateCollector): a speech bubble (OP_BEZOEK_BIJ) shows its text, a popup (HOEDZOEKER)
     * its title, text and image, a deep link its puzzle; a choice of an interactive comic, a game
     * and a stamp wait with their handlers.
     */
    private fun TrackDescriptor.decisionPoints() = (this as? InteractivePanelInfo)?.interactiveBounds.orEmpty().mapNotNull { it.toDecisionPoint() }

    private fun DecisionChoice.toDecisionPoint(): DecisionPoint? = when (val action = type) {
        is OpBezoekBijKey -> ModalInteractionViewItem(description.orEmpty(), action.id, bounds.toRect())
        is HoedzoekerKey -> ImageModalInteractionViewItem(title.orEmpty(), description.orEmpty(), imageUrl.orEmpty(), action.id, bounds.toRect())
        is DeeplinkKey -> DeeplinkInteractionViewItem(action.url, action.id, bounds.toRect())
        else -> null
    }

    /**
     * A click on a click area of a page (the page adapter's; the onInteraction of its other reader
     * view model): a speech bubble opens the speech dialog with its text, a popup the popup dialog,
     * a deep link to a puzzle (parseDeepLink) the puzzle; a link to a reader or elsewhere waits
     * (src/pending/README.md). A copy of app/coroutines4 ReaderViewModel's onInteraction (its
     * deep-link branch with parseDeepLink for its DeeplinkParser): that view model is in, but made
     * by no file, and the reader runs on this one; it goes when the reader runs on that view model.
     */
    public fun onInteraction(item: DecisionPoint) {
        when (item) {
            is ModalInteractionViewItem -> descriptionLiveData.value = item.description
            is ImageModalInteractionViewItem -> popupLiveData.value = PopupItem(item.title, item.description, item.imageUrl, true)
            is DeeplinkInteractionViewItem -> {
                // A games link naming no game the app has (parseDeepLink throws) is ignored.
                val deeplink = try { parseDeepLink(item.url) } catch (e: IllegalArgumentException) { null }
                when (deeplink?.destinationId) {
                    R.id.to_differences_puzzle -> gameLiveData.value = Differences(getStringArgument(deeplink, "puzzleId"))
                    R.id.to_evbevan_puzzle -> gameLiveData.value = Evbevan(getStringArgument(deeplink, "puzzleId"))
                    R.id.to_memory_puzzle -> {
                        // A memoryId found in the arguments replaces pairsId.
                        var memoryId = getStringArgument(deeplink, "pairsId")
                        deeplink.arguments?.getString("memoryId")?.let { memoryId = it }
                        val isPairs = deeplink.arguments?.getString("memoryId") == null
                        gameLiveData.value = Memory(memoryId, isPairs)
                    }
                    R.id.to_zoekplaat_puzzle -> gameLiveData.value = Zoekplaat(getStringArgument(deeplink, "puzzleId"))
                    R.id.to_shuffle_puzzle -> gameLiveData.value = Shuffle(getStringArgument(deeplink, "puzzleId"))
                    R.id.to_suducku_puzzle -> gameLiveData.value = Suducku(getStringArgument(deeplink, "puzzleId"))
                    R.id.to_wordfinder_puzzle -> gameLiveData.value = Wordfinder(getStringArgument(deeplink, "puzzleId"))
                    R.id.to_telvenix_puzzle -> gameLiveData.value = Telvenix(getStringArgument(deeplink, "puzzleId"))
                    R.id.to_maze_puzzle -> gameLiveData.value = Maze(getStringArgument(deeplink, "puzzleId"))
                }
            }
        }
    }

    /** The panel items of [info]: each page's panels in order, available where their image is on the device. */
    private fun panelItems(info: TrackEntry): Metadata {
        val panels = info.tracks.filterIsInstance<Page>().withIndex().flatMap { (pagePosition, page) ->
            page.panels.mapIndexed { index, panel -> Triple(pagePosition, page, index to panel) }
        }
        return Metadata(panels.mapIndexed { position, (pagePosition, page, indexed) ->
            val (index, panel) = indexed
            app.coroutines4.PanelViewItem(
                panel.title, page.id, File(panel.subtitle).isFile, panel.subtitle, panel.bounds,
                position, pagePosition, page.isEndNode, index == page.panels.lastIndex, panel.decisionPoints(),
            )
        })
    }

    /**
     * A tap on the page at [position] (the page adapter's page click): the page becomes the
     * current one and the reader turns to the panel reader, at the page's first panel. In the
     * panel reader a tap is on the current panel's click area at [position]: it does what a page's
     * area does (onInteraction).
     */
    public fun onInteractionPanel(position: Int) {
        if (readingPanels) {
            val panel = panelsLiveData.value?.items?.getOrNull(readerState.currentPanelPosition) as? app.coroutines4.PanelViewItem
            (panel?.decisionPoints?.getOrNull(position) as? DecisionPoint)?.let(::onInteraction)
            return
        }
        openPanel(position, 0)
    }

    /** A click on the panel at [position] of the current page: the panel reader opens at it. */
    public fun onClickPanel(position: Int) {
        openPanel(readerState.currentPagePosition, position)
    }

    /** Turns to the panel reader at the panel [index] of the page at [page] (the page's first panel if it has fewer). */
    private fun openPanel(page: Int, index: Int) {
        val panels = panelsLiveData.value?.items.orEmpty().filterIsInstance<app.coroutines4.PanelViewItem>()
        val first = panels.indexOfFirst { it.pagePosition == page }
        readerState.currentPagePosition = page
        readerState.currentPanelPosition = if (first < 0) 0 else first + index.coerceIn(0, panels.count { it.pagePosition == page } - 1)
        readingPanels = true
        readerModeLiveData.value = Unit
        // Posted after the turn, so that the page reader (leaving) does not scroll to it.
        pageState.postValue(ReaderPageMetadata(readerState.currentPanelPosition))
    }

    /**
     * The page the reader settled on becomes the current one and the last page read, and is logged
     * as read (the backend's reading progress).
     */
    public fun onPageSelected(position: Int) {
        readerState.currentPagePosition = position
        val page = readerState.readerInfo?.tracks?.getOrNull(position) as? Page ?: return
        readerState.lastPageId = page.id
        readerState.pageIds.value = page.id
        viewModelScope.launch(scope) { trackPageRead(this@ReaderViewModel, page.id) }
    }

    /**
     * Keeps the current position (the panel's while the panel reader shows), so that a screen made
     * again (after a pause) scrolls back to it.
     */
    public fun updateState() {
        pageState.postValue(ReaderPageMetadata(if (readingPanels) readerState.currentPanelPosition else readerState.currentPagePosition))
    }

    /** The panel the panel reader settled on becomes the current one, and its page the current page. */
    public fun onPanelSelected(position: Int) {
        readerState.currentPanelPosition = position
        (panelsLiveData.value?.items?.getOrNull(position) as? app.coroutines4.PanelViewItem)?.let { readerState.currentPagePosition = it.pagePosition }
    }

    /** Back in the panel reader turns to the page reader, at the page of the panel read. */
    public fun onClosePanel() {
        readingPanels = false
        readerModeLiveData.value = Unit
        pageState.postValue(ReaderPageMetadata(readerState.currentPagePosition))
    }
}
