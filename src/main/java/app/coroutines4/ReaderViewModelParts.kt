package app.coroutines4

import androidx.lifecycle.viewModelScope
import app.canvas.DuckRect
import app.puzzle5.PuzzleItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import nl.garnolin.donaldduck.data.reader.progress.ReadPageRequest
import nl.garnolin.donaldduck.domain.reader.ReaderMode
import paging.PageSelectionTask
import readerstate.ReaderUiState

/*
 * What the second ReaderViewModel (this package's) and its item handler (ReaderItemClickHandler)
 * name in this package, as their calls use it. The
 * list items are the page adapter's (ReaderViewItem), a recommendation page is a PageSource and a
 * quiz page a QuizItem. Blocks whose work no line tells do nothing here (their headers say so).
 */

typealias ReaderItem = ReaderViewItem
typealias PageSource = RecommendationViewItem
typealias QuizItem = QuizViewItem

/**
 * A tap on an interaction of a page: the page's click areas (app.canvas, which the page adapter hands
 * on): a choice node, a speech bubble's text, a popup, a deep link and the stamp.
 */
typealias Interaction = app.canvas.DecisionPoint
typealias NodeInteraction = app.canvas.InteractionViewItem
typealias DescriptionInteraction = app.canvas.ModalInteractionViewItem
typealias PopupInteraction = app.canvas.ImageModalInteractionViewItem
typealias DeeplinkInteraction = app.canvas.DeeplinkInteractionViewItem
typealias StampInteraction = app.canvas.StampViewItem

/**
 * A game's area with its puzzle (app.canvas.GameInteractionViewItem holds app.puzzle3's GameMetadata,
 * which no line turns into the puzzle this view model posts); nothing makes one.
 */
data class GameInteraction(val game: PuzzleItem, val clickArea: DuckRect) : app.canvas.DecorationBase() {
    override fun getDrawable(): DuckRect = clickArea
}

/**
 * The view model's callbacks to its mappers ([kind] 0-3): kind 0 makes the pages mapped its UI
 * state; what the page-info mapper's kinds 1-3 do no line tells: they do nothing.
 */
class ReaderViewModelCallback(private val viewModel: ReaderViewModel, private val kind: Int) : (ReaderUiState) -> Unit {
    override fun invoke(state: ReaderUiState) {
        if (kind == 0) viewModel.uiState.value = state
    }
}

/** Launched when the view model is made ([kind] 0): the reader settings' load, the click areas shown. */
class ReaderSettingsTask(private val viewModel: ReaderViewModel, private val completion: Any?, private val kind: Int) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.debugInformation = viewModel.readerPreferences.getReaderClickAreas()
    }
}

/** Launched for every interaction tapped: its tracking, whose event no line names: it does nothing. */
class InteractionTrackingTask(private val interaction: Interaction, private val viewModel: ReaderViewModel, private val completion: Any?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = Unit
}

/**
 * Launched for a choice node tapped ([kind] 0): the pages that follow the choice. Their load is held
 * nowhere for this view model (it holds no content session): it does nothing.
 */
class NodeInteractionTask(
    private val viewModel: ReaderViewModel,
    private val interaction: NodeInteraction,
    private val completion: Any?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = Unit
}

/** A quiz answered: whether it was right, with the quiz's id, to the view model's observers. */
class QuizAnswerTask(
    private val viewModel: ReaderViewModel,
    private val item: QuizItem,
    private val answer: Any,
    private val correct: Boolean,
    private val result: List<QuizItem>,
    private val completion: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.quizAnswerLiveData.postValue(correct to item.id)
}

/** A recommendation tapped: its id to the view model's observers, which open it. */
class RecommendationClickTask(private val viewModel: ReaderViewModel, private val item: RecommendationViewItem, private val completion: Any?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.recommendationLiveData.postValue(item.id)
}

/** The page shown, the reader state's current page. */
var ReaderViewModel.currentPage: Int
    get() = readerState.currentPage
    set(value) {
        readerState.currentPage = value
    }

/** Turns to [position]: the page task runs, as a selection's does, whatever is pending. */
fun ReaderViewModel.startPageLoad(position: Int) {
    val pages = uiState.value?.pageList ?: return
    pageJob?.cancel(null)
    pageJob = viewModelScope.launch(ioDispatcher, block = PageSelectionTask(position, pages, this, null))
}

/** The page [pageId] read to its end: logged as read for the comic or edition that the reader shows. */
fun ReaderViewModel.loadPageContent(pageId: String) {
    val mode = readerState.mode.value ?: return
    eventLogger.logPageRead(
        ReadPageRequest(
            comicId = (mode as? ReaderMode.Comic)?.id,
            editionId = (mode as? ReaderMode.Edition)?.id,
            pageId = pageId,
            timestamp = System.currentTimeMillis(),
        ),
    )
}
