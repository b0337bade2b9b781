/*
 * Keeps the reader screen's state in LiveData and turns reader events into posted values or
 * background coroutines. Two raw lists, pages and page info, feed one uiState through a
 * MediatorLiveData whose mappers get callbacks into this model. Taps arrive in onInteraction,
 * which sends each kind of interaction to its own LiveData or task. Deeplinks are parsed into
 * reader-mode requests, puzzles or a generic navigation event. pendingPage and
 * pendingScrollPosition block onPageSelected, and pendingPage also sets the position and smooth
 * scrolling that updateState posts.
 */
package app.coroutines4

import app.achievements.AchievementsRepository

import androidx.lifecycle.ViewModel
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import bundleutils.BundleUtils

import common.UiStatePagesMapper

import contentrating.ContentRatingHelper

import contentrepo.ContentRepository

import contentutils.isComplete

import debug.DebugInformation

import deeplinkparsing.DeeplinkParser

import events.EventLogger

import app.puzzle5.Differences as DifferencesPuzzle
import app.puzzle5.PuzzleItem as Game
import app.puzzle5.Evbevan as GezegdenplaatPuzzle
import app.puzzle5.Maze as MazePuzzle
import app.puzzle5.Memory as MemoryPuzzle
import app.puzzle5.Shuffle as ShufflePuzzle
import app.puzzle5.Telvenix as StrookjesPuzzle
import app.puzzle5.Suducku as SudokuPuzzle
import app.puzzle5.Wordfinder as WordfinderPuzzle
import app.puzzle5.Zoekplaat as ZoekplaatPuzzle

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import logging.Logger as AppLog

import nl.garnolin.donaldduck.domain.reader.ReaderMode
import nl.garnolin.donaldduck.presentation.R
import nl.garnolin.donaldduck.presentation.reader.dialogs.dtos.PopupItem

import observers.FunctionObserver

import pagemapping.PageInfoMapper

import paging.PageSelectionTask

import preferences.ReaderPreferences

import app.feed.model.ClaimRecord as QuizAnswer

import readerdeeplink.ReaderDeeplinkLauncher

import readerstate.ReaderState
import readerstate.ReaderUiState

import readerui.PageInfo
import recommendation.Recommendation as ReaderModeRequest

import tasks.ReaderTask

import tracking4.TrackerFactory

/**
 * Every launch in this class runs on ioDispatcher inside viewModelScope, so its coroutines are
 * cancelled when the model is cleared.
 */
class ReaderViewModel(
    val readerState: ReaderState,
    val trackerFactory: TrackerFactory,
    val readerPreferences: ReaderPreferences,
    val achievementsRepository: AchievementsRepository,
    val eventLogger: EventLogger,
    val contentRepository: ContentRepository,
    val readerDeeplinkLauncher: ReaderDeeplinkLauncher,
    val ioDispatcher: CoroutineDispatcher,
) : ViewModel() {

    var contentRatingHelper: ContentRatingHelper? = null
    /**
     * The latest page-selection coroutine; a new accepted selection or a node tap cancels it.
     */
    var pageJob: Job? = null
    /**
     * A page to move to; while set, onPageSelected ignores selections and updateState posts it
     * with smooth scrolling.
     */
    var pendingPage: Int? = null
    /**
     * While non-null, onPageSelected also ignores selections.
     */
    var pendingScrollPosition: Int? = null

    /**
     * Current page, total pages and an end flag, as built by updatePageState.
     */
    val pageState = MutableLiveData<PageInfo>()
    /**
     * Raw sources that uiState observes through the mappers set up in init.
     */
    val pagesLiveData = MutableLiveData<ReaderUiState>()
    val pageInfoLiveData = MutableLiveData<ReaderUiState>()

    val quizLiveData = MutableLiveData<Pair<QuizItem, QuizItem>>()
    val recommendationLiveData = MutableLiveData<String>()
    val readerModeLiveData = MutableLiveData<ReaderModeRequest>()
    val stampLiveData = MutableLiveData<Unit>()
    val descriptionLiveData = MutableLiveData<String>()
    val gameLiveData = MutableLiveData<Game>()
    val popupLiveData = MutableLiveData<PopupItem>()
    val deeplinkNavigationLiveData = MutableLiveData<Unit>()

    val quizAnswerLiveData = MutableLiveData<Pair<Boolean, String>>()

    var debugInformation: DebugInformation = DebugInformation.NONE

    /**
     * Typed as MutableLiveData but holds the MediatorLiveData built in init; updateState posts
     * copies of its value.
     */
    val uiState: MutableLiveData<ReaderUiState>

    init {
        // Both sources are added before the mediator is published as uiState.
        val state = MediatorLiveData<ReaderUiState>()

        // Each ReaderViewModelCallback pairs this model with a distinct number: 0 for the pages
        // mapper, and 1 to 3 for the page-info mapper.
        val pageCallback = ReaderViewModelCallback(this, 0)
        val pagesMapper = UiStatePagesMapper(readerState, pagesLiveData, pageCallback, 27)
        state.addSource(pagesLiveData, FunctionObserver(pagesMapper, 1))

        val firstPageInfoCallback = ReaderViewModelCallback(this, 1)
        val secondPageInfoCallback = ReaderViewModelCallback(this, 2)
        val thirdPageInfoCallback = ReaderViewModelCallback(this, 3)
        val pageInfoMapper = PageInfoMapper(
            readerState,
            pageInfoLiveData,
            firstPageInfoCallback,
            secondPageInfoCallback,
            thirdPageInfoCallback,
            5
        )
        state.addSource(pageInfoLiveData, FunctionObserver(pageInfoMapper, 1))

        uiState = state

        // Two tasks start as soon as the model is created, both off the main thread.
        viewModelScope.launch(ioDispatcher, block = ReaderTask(this, null, 29))
        viewModelScope.launch(ioDispatcher, block = ReaderSettingsTask(this, null, 0))
    }

    // The total falls back to the previous value while no pages are known.
    fun updatePageState(page: Int) {
        // Before any state exists the fallback total is 0. For example, page 3 with no page lists
        // gives a total of 0, so the end flag is true because 3 >= 0.
        val current = pageState.value ?: PageInfo(page, 0, true)
        val content = readerState.content
        // Null content counts as not complete.
        val contentComplete = if (content != null) isComplete(content) else false

        val pages = pagesLiveData.value
        // Without the pages list, the count comes from the last page-info entry. A last
        // pagePosition of 9 means 10 pages, and an empty or missing list yields null.
        val loadedPages: Int? = if (pages == null) {
            pageInfoLiveData.value?.pageList?.lastOrNull()?.let { it.pagePosition + 1 }
        } else {
            pages.pageList.size
        }

        // A count of 0 or null keeps the previous total, so a previous total of 12 stays 12 while
        // the pages list is empty.
        val totalPages = if (loadedPages != null && loadedPages > 0) loadedPages else current.totalPages

        // postValue lets the IO coroutines call this. The flag is set when the page reaches or
        // passes the total (page 10 of 10), or when the content is complete.
        pageState.postValue(
            PageInfo(page, totalPages, page >= totalPages || contentComplete)
        )
    }

    fun onInteraction(interaction: Interaction) {
        // Each interaction is first tracked in its own coroutine, which is not awaited before the
        // handling below.
        viewModelScope.launch(ioDispatcher, block = InteractionTrackingTask(interaction, this, null))

        when (interaction) {
            is NodeInteraction -> {
                AppLog.logger.debug("Interaction with nodeId (${interaction.nodeId}) clicked!")
                // A node tap stops any running page-selection task before its own task starts.
                pageJob?.cancel(null)

                viewModelScope.launch(ioDispatcher, block = NodeInteractionTask(this, interaction, null, 0))

                // The tapped node and area are shared through readerState.
                readerState.selectedNode.value = Pair(interaction.nodeId, interaction.area)
            }
            is DescriptionInteraction -> {
                AppLog.logger.debug("Interaction with description \"${interaction.description}\" clicked!")
                descriptionLiveData.postValue(interaction.description)
            }
            is GameInteraction -> {
                AppLog.logger.debug("Game interaction \"${interaction.game}\" clicked!")
                gameLiveData.postValue(interaction.game)
            }
            is PopupInteraction -> {
                AppLog.logger.debug("Interaction with title \"${interaction.title}\",  description \"${interaction.description}\" clicked!")
                popupLiveData.postValue(PopupItem(interaction.title, interaction.description, interaction.imageUrl, true))
            }
            is DeeplinkInteraction -> {
                AppLog.logger.debug("Deeplink click area with url \"${interaction.url}\" clicked!\"")

                // A URL that fails to parse gives a null destination, which matches no id and
                // falls through to the generic launcher.
                val deeplink = DeeplinkParser.parse(interaction.url)

                when (deeplink?.destinationId) {
                    R.id.to_reader -> {
                        // The cast requires the readerMode argument to be present.
                        val readerMode = BundleUtils.getSerializable(
                            deeplink!!.arguments,
                            "readerMode",
                            ReaderMode::class.java
                        ) as ReaderMode
                        // Keeps the current content id and preview flag, so only the mode changes.
                        readerModeLiveData.postValue(
                            ReaderModeRequest(readerMode, readerState.contentId, readerState.isPreview, true)
                        )
                    }
                    // Each puzzle destination posts a puzzle built from the deeplink's puzzleId
                    // argument.
                    R.id.to_differences_puzzle -> gameLiveData.postValue(DifferencesPuzzle(DeeplinkParser.argument(deeplink, "puzzleId")))
                    R.id.to_evbevan_puzzle -> gameLiveData.postValue(GezegdenplaatPuzzle(DeeplinkParser.argument(deeplink, "puzzleId")))
                    R.id.to_memory_puzzle -> {
                        // Starts from pairsId and switches to memoryId when the full arguments
                        // hold one.
                        var memoryId = DeeplinkParser.argument(deeplink, "pairsId")
                        deeplink?.allArguments()?.getString("memoryId")?.let { memoryId = it }
                        // isPairs is true only when the deeplink's own arguments lack memoryId.
                        val isPairs = deeplink?.arguments?.getString("memoryId") == null
                        gameLiveData.postValue(MemoryPuzzle(memoryId, isPairs))
                    }
                    R.id.to_zoekplaat_puzzle -> gameLiveData.postValue(ZoekplaatPuzzle(DeeplinkParser.argument(deeplink, "puzzleId")))
                    R.id.to_shuffle_puzzle -> gameLiveData.postValue(ShufflePuzzle(DeeplinkParser.argument(deeplink, "puzzleId")))
                    R.id.to_suducku_puzzle -> gameLiveData.postValue(SudokuPuzzle(DeeplinkParser.argument(deeplink, "puzzleId")))
                    R.id.to_wordfinder_puzzle -> gameLiveData.postValue(WordfinderPuzzle(DeeplinkParser.argument(deeplink, "puzzleId")))
                    R.id.to_telvenix_puzzle -> gameLiveData.postValue(StrookjesPuzzle(DeeplinkParser.argument(deeplink, "puzzleId")))
                    R.id.to_maze_puzzle -> gameLiveData.postValue(MazePuzzle(DeeplinkParser.argument(deeplink, "puzzleId")))
                    else -> {
                        // The URL is stored on the launcher before the event fires, so observers
                        // can read it. setValue delivers at once and must run on the main thread,
                        // unlike the postValue calls elsewhere.
                        readerDeeplinkLauncher.url = interaction.url
                        deeplinkNavigationLiveData.setValue(null)
                    }
                }
            }
            is StampInteraction -> AppLog.logger.debug("Stamp clicked!")
        }
    }

    fun onQuizAnswered(item: QuizItem, result: List<QuizItem>, correctAnswer: QuizAnswer, correct: Boolean) {
        AppLog.logger.debug("Quiz answered (${item.id}) clicked!")

        // All handling of the answer happens in the background task, which gets the item, the
        // result list, the answer record and whether it was correct.
        viewModelScope.launch(ioDispatcher, block = QuizAnswerTask(this, item, correctAnswer, correct, result, null))
    }

    fun onRecommendationClicked(item: RecommendationViewItem) {
        AppLog.logger.debug("Recommendation (${item.id}) clicked!")

        // The click is handled entirely in a background task given the clicked item.
        viewModelScope.launch(ioDispatcher, block = RecommendationClickTask(this, item, null))
    }

    fun updateState() {
        // Does nothing until uiState has a value.
        val previous = uiState.getValue() ?: return
        // A pending page wins over the current page and turns smooth scrolling on. pendingPage 5
        // posts position 5 with smoothScroll true; otherwise currentPage is posted with false.
        val page = pendingPage ?: readerState.currentPage

        uiState.postValue(
            previous.copy(
                position = page,
                smoothScroll = pendingPage != null
            )
        )
    }

    fun updateCurrentPage(page: Int) {
        // Writes both the plain field and the flow, so readers of either see the same page.
        readerState.currentPage = page
        readerState.currentPageFlow.value = page
    }

    // Only reacts while no page jump or scroll is pending.
    fun onPageSelected(page: Int) {
        // Selections reported while a jump or scroll is pending are dropped.
        if (pendingPage == null && pendingScrollPosition == null) {
            val state = uiState.getValue() ?: return
            val pages = state.pageList
            // Only the newest selection's task survives: the previous one is cancelled before the
            // new one is stored.
            pageJob?.cancel(null)
            pageJob = viewModelScope.launch(ioDispatcher, block = PageSelectionTask(page, pages, this, null))
        }
    }
}
