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
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import navigation.NavigationDirections
import nl.garnolin.donaldduck.data.discover.remote.model.WidgetResponse

/**
 * The puzzle overview's view model (PuzzleOverviewViewModel in the first commit's other callers;
 * held nowhere, written from them): the puzzles of the game tag that the navigation argument
 * puzzleId names, page by page from the posts API ([next] loads the next page, [refresh] starts
 * over), and [onItemClick] sends the navigation to the clicked puzzle's screen through [uiAction].
 * A puzzle post is an image post whose action names its game (entityType, the game tags' names
 * as the puzzles' game loader reads them) and its puzzle (entityCode, else the post's own id).
 */
class ConstraintsListener(
    private val api: DiscoverApi,
    savedStateHandle: SavedStateHandle,
    private val dispatcher: CoroutineDispatcher,
) : ViewModel() {

    /** One puzzle of the list: its post's title, its game's kind and the puzzle's id. */
    data class PuzzleItem(val title: String, val type: String, val id: String)

    /** The list so far, whether it failed to load, and whether more pages may follow. */
    data class PuzzleUiState(val items: List<PuzzleItem> = emptyList(), val failed: Boolean = false, val enabled: Boolean = true)

    private val selectedPuzzleId: Int = savedStateHandle.get<Int>("puzzleId") ?: -1

    private val uiState = MutableStateFlow(PuzzleUiState())
    val state: StateFlow<PuzzleUiState> = uiState

    private val actions = MutableLiveData<NavDirections>()
    val uiAction: LiveData<NavDirections> = actions

    private var page = 0
    private var loading = false

    init {
        if (selectedPuzzleId != -1) next()
    }

    /** Loads the next page of puzzles and appends it; an empty page ends the list. */
    fun next() {
        if (!uiState.value.enabled || loading) return
        loading = true
        val index = page
        viewModelScope.launch {
            val response = runCatching { withContext(dispatcher) { api.getPosts(selectedPuzzleId.toString(), index, PAGE_SIZE) } }.getOrNull()
            val body = response?.takeIf { it.isSuccessful }?.body()
            loading = false
            if (body == null) {
                uiState.value = uiState.value.copy(failed = true)
                return@launch
            }
            val items = body.layout.rows.flatMap { it.widgets }.filterIsInstance<WidgetResponse.Post.Image>().mapNotNull { post ->
                val type = post.content.action?.entityType ?: return@mapNotNull null
                PuzzleItem(post.title, type, post.content.action.entityCode ?: post.content.id)
            }
            page = index + 1
            uiState.value = PuzzleUiState(uiState.value.items + items, false, items.size == PAGE_SIZE)
        }
    }

    /** Starts the list over from its first page. */
    fun refresh(force: Boolean) {
        page = 0
        uiState.value = PuzzleUiState()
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

    private companion object {
        const val PAGE_SIZE = 20
    }
}
