package advent.calendar

import advent.calendar.state.CalendarState
import analytics2.AnalyticsTracker
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.g0_2
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.canvas.AdventCalendarImageViewItem
import app.canvas.AdventCalendarViewItem
import app.canvas.Coordinate
import app.canvas.DuckRect
import app.canvas.ItemKind
import app.clock.ClockUtils
import app.coroutines.resume.ProfileRatingRepository
import app.dispatch5.MultiHandler
import app.feed.model.ImageItem
import app.puzzle5.PuzzleItem
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import nl.garnolin.donaldduck.domain.reader.ReaderMode

class AdventCalendarViewModel(
  private val multiHandler: MultiHandler,
  private val clock: ClockUtils,
  internal val adventCalendarTracker: ProfileRatingRepository,
  internal val tracker: AnalyticsTracker,
  private val dispatcher: CoroutineDispatcher,
  savedStateHandle: SavedStateHandle,
) : ViewModel() {
  /**
   * A missing "postId" throws while the view model is being built.
   */
  internal val postId: String =
    savedStateHandle.get<String>("postId") ?: throw IllegalArgumentException("Should have a type argument")
  private var reloadJob: Job? = null
  internal var post: ImageItem? = null
  val toastEvents: g0_2<Unit> = g0_2(1)
  val state: MutableLiveData<CalendarState> = MutableLiveData(CalendarState.Loading)
  val closeEvents: g0_2<Unit> = g0_2(1)
  val readerModeState: g0_2<ReaderMode> = g0_2(1)
  val openArticleEvents: g0_2<PuzzleItem> = g0_2(1)

  init {
    reloadPost()
    events().launchIn(viewModelScope + dispatcher)
  }

  fun reloadPost(
  ) {
    // Cleared first so clicks during loading return early in the click coroutine.
    post = null
    state.i(CalendarState.Loading)

    // Cancelled so that only one collector writes post and state.
    reloadJob?.cancel()
    reloadJob = viewModelScope.launch(dispatcher) {
      multiHandler.dispatch(postId).collect {
        when (val data = it.data) {
          is ImageItem -> {
            post = data
            // The first render always passes 0 visited areas; the stored rating is not read here.
            state.i(CalendarState.Loaded(toCalendarState(data, 0)))
          }

          else -> {
            // Any non-image result closes the screen.
            post = null
            closeEvents.i(Unit)
          }
        }
      }
    }
  }

  private fun events() = merge<Unit>(
  )

  /**
   * visitedAreas selects both the image and each area's kind, e.g. 2 gives areas 0 and 1 PAST, 2
   * CURRENT and the rest FUTURE, with image 2.
   */
  internal fun toCalendarState(post: ImageItem, visitedAreas: Int): AdventCalendarImageViewItem {
    return AdventCalendarImageViewItem(
      id = post.id,
      imageUri = post.images?.get(visitedAreas)?.uri ?: "",
      clickAreas = post.interactiveAreas?.mapIndexed { index, puzzleItem ->
        val itemKind = when {
          index < visitedAreas -> ItemKind.PAST
          visitedAreas == index -> ItemKind.CURRENT
          else -> ItemKind.FUTURE
        }
        AdventCalendarViewItem(
          id = index,
          itemKind = itemKind,
          areaToNavigate =
            DuckRect(
              topLeft = Coordinate(
                x = puzzleItem.topLeft.x,
                y = puzzleItem.topLeft.y,
              ),
              bottomRight = Coordinate(
                x = puzzleItem.bottomRight.x,
                y = puzzleItem.bottomRight.y,
              ),
            ),
        )
      } ?: emptyList(),
    )
  }
}
