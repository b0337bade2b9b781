package puzzleoverview

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavDirections
import app.discover.DiscoverApi
import app.puzzle3.Differences
import app.puzzle3.Evbevan
import app.puzzle3.GameMetadata
import app.puzzle3.Maze
import app.puzzle3.Memory
import app.puzzle3.PictureSearch
import app.puzzle3.Shuffle
import app.puzzle3.Strips
import app.puzzle3.Sudoku
import app.puzzle3.Wordfinder
import app.privovan.result.Empty
import app.privovan.result.Failure
import app.privovan.result.Loading
import app.privovan.result.Success
import app.privovan.result.failureOf
import app.puzzle.ui.PuzzleUiState
import app.reader3.EventLiveData
import app.util3.mapExceptionToError
import app.util3.mapResponseBody
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import navigation.NavigationDirections
import nl.garnolin.donaldduck.data.discover.remote.model.WidgetResponse
import nl.garnolin.donaldduck.domain.puzzle.PuzzleItem
import ui.text.NoneText

/**
 * The puzzle overview's view model (PuzzleOverviewViewModel in its other callers): the puzzles of the game tag that the navigation argument
 * puzzleId names, page by page from the posts API ([next] loads the next page, [refresh] starts
 * over), and [onItemClick] sends the navigation to the clicked puzzle's screen through [uiAction]
 * (once: a rebuilt view does not open it again).
 * A puzzle post is an image post whose action names its game (entityType, the game tags' names
 * as the puzzles' game loader reads them) and its puzzle (entityCode, else the post's own id).
 * Its [state] is what the overview's composable (app/puzzle/ui/ThemeComposables) reads: no file
 * names the overview's title or subtitle, so both are none; the result tells
 * whether the first page loaded, the content holds the puzzles, and enabled whether more may follow.
 */
class ConstraintsListener(
    private val api: DiscoverApi,
    savedStateHandle: SavedStateHandle,
    private val dispatcher: CoroutineDispatcher,
) : ViewModel() {

    private val selectedPuzzleId: Int = savedStateHandle.get<Int>("puzzleId") ?: -1

    private val uiState = MutableStateFlow(initialState())
    val state: StateFlow<PuzzleUiState> = uiState

    private val actions: MutableLiveData<NavDirections> = EventLiveData()
    val uiAction: LiveData<NavDirections> = actions

    private var page = 0
    private var loading = false
    private var generation = 0

    init {
        if (selectedPuzzleId != -1) next()
    }

    /** Loads the next page of puzzles and appends it; an empty page ends the list. */
    fun next() {
        if (!uiState.value.enabled || loading) return
        loading = true
        val index = page
        val gen = generation
        viewModelScope.launch {
            val response = try {
                withContext(dispatcher) { api.getPosts(selectedPuzzleId.toString(), index, PAGE_SIZE) }
            } catch (e: Exception) {
                if (e is CancellationException) throw e
                if (gen != generation) return@launch
                loading = false
                uiState.value = uiState.value.copy(result = e.mapExceptionToError(), content = e.mapExceptionToError())
                return@launch
            }
            if (gen != generation) return@launch
            loading = false
            val body = response.body()
            if (!response.isSuccessful || body == null) {
                val failure = response.mapResponseBody() as? Failure ?: failureOf(Empty)
                uiState.value = uiState.value.copy(result = failure, content = failure)
                return@launch
            }
            val items = body.layout.rows.flatMap { it.widgets }.filterIsInstance<WidgetResponse.Post.Image>().mapNotNull { post ->
                val type = post.content.action?.entityType ?: return@mapNotNull null
                PuzzleItem(post.content.action.entityCode ?: post.content.id, post.content.images?.firstOrNull()?.imageUrl.orEmpty(), post.title, type)
            }
            page = index + 1
            val known = (uiState.value.content as? Success)?.data.orEmpty()
            uiState.value = PuzzleUiState(NoneText, Success(NoneText), Success(known + items), items.size == PAGE_SIZE)
        }
    }

    /** Starts the list over from its first page. */
    fun refresh(force: Boolean = false) {
        generation++
        loading = false
        page = 0
        uiState.value = initialState()
        next()
    }

    /** Opens the clicked puzzle's screen; a game of a kind no screen plays is ignored. */
    fun onItemClick(item: PuzzleItem) {
        val game: GameMetadata = when (item.type.lowercase()) {
            "suducku" -> Sudoku(item.id)
            "memory" -> Memory(item.id, false)
            "find-pairs" -> Memory(item.id, true)
            "find-differences" -> Differences(item.id)
            "word-puzzle" -> Wordfinder(item.id)
            "maze" -> Maze(item.id)
            "evbevan" -> Evbevan(item.id)
            "zoekplaat" -> PictureSearch(item.id)
            "shuffle-puzzle-grid" -> Shuffle(item.id)
            "shuffle-puzzle-rows" -> Strips(item.id)
            else -> return
        }
        actions.value = NavigationDirections.toGame(game)
    }

    private fun initialState() = PuzzleUiState(NoneText, Loading(), Loading(), true)

    private companion object {
        const val PAGE_SIZE = 20
    }
}
