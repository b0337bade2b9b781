/*
 * Loads one calendar post by the id in saved state and exposes it as a calendar view state plus
 * one-shot events for toasts, closing, the reader and articles. reloadPost collects the post, and
 * a click builds an AdventCalendarClickCoroutine that reads this instance's fields and posts back
 * to its LiveData. post stays null until the first successful load, so clicks before then do
 * nothing.
 */
package advent.calendar

import advent.calendar.state.CalendarState
import analytics2.AnalyticsTracker
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import app.reader3.EventLiveData
import androidx.lifecycle.viewModelScope
import app.canvas.AdventCalendarImageViewItem
import app.canvas.AdventCalendarViewItem
import app.canvas.Coordinate
import app.canvas.DuckRect
import app.canvas.ItemKind
import clock.ClockUtils
import app.coroutines.resume.ProfileRatingRepository
import recommendations.CachedRepository
import app.privovan.result.Success
import kotlinx.coroutines.flow.filterNotNull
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
  private val multiHandler: CachedRepository,
  private val clock: ClockUtils,
  internal val adventCalendarTracker: ProfileRatingRepository,
  internal val tracker: AnalyticsTracker,
  val dispatcher: CoroutineDispatcher,
  savedStateHandle: SavedStateHandle,
) : ViewModel() {
  /**
   * Construction fails if the saved state carries no postId.
   */
  internal val postId: String =
    savedStateHandle.get<String>("postId") ?: throw IllegalArgumentException("Should have a type argument")
  /**
   * Only one post collection runs at a time; a reload cancels the previous one.
   */
  private var reloadJob: Job? = null
  /**
   * Cleared on reload or failed load, and read by the click coroutine.
   */
  internal var post: ImageItem? = null
  val toastEvents: MutableLiveData<Unit> = EventLiveData()
  val state: MutableLiveData<CalendarState> = MutableLiveData(CalendarState.Loading)
  val closeEvents: MutableLiveData<Unit> = EventLiveData()
  val readerModeState: MutableLiveData<ReaderMode> = EventLiveData()
  val openArticleEvents: MutableLiveData<PuzzleItem> = EventLiveData()

  init {
    reloadPost()
    events().launchIn(viewModelScope + dispatcher)
  }

  fun reloadPost(
  ) {
    post = null
    // setValue, unlike postValue, must run on the main thread, so reloadPost is meant to be called
    // from there.
    state.setValue(CalendarState.Loading)

    reloadJob?.cancel()
    reloadJob = viewModelScope.launch(dispatcher) {
      // Each emission replaces the post; any non-success result or non-image data closes the
      // screen.
      multiHandler.recommendationsFlow(postId, emptyMap()) { it }.filterNotNull().collect {
        when (val data = (it as? Success)?.data) {
          is ImageItem -> {
            post = data
            // Every load starts the view with zero visited areas, whatever progress is stored.
            state.postValue(CalendarState.Loaded(toCalendarState(data, 0)))
          }

          else -> {
            post = null
            closeEvents.postValue(Unit)
          }
        }
      }
    }
  }

  /** Opens the calendar's area [index] (AdventCalendarClickCoroutine: the lock, the progress, what it opens). */
  suspend fun openAdventCalendarItem(index: Int) {
    AdventCalendarClickCoroutine(index, this).run()
  }

  private fun events() = merge<Unit>(
  )

  /**
   * The image and each area's kind both depend on visitedAreas. With 2, image index 2 is shown,
   * areas 0 and 1 are PAST, 2 is CURRENT and the rest are FUTURE; a missing image list gives an
   * empty uri and missing areas give no click areas.
   */
  internal fun toCalendarState(post: ImageItem, visitedAreas: Int): AdventCalendarImageViewItem {
    return AdventCalendarImageViewItem(
      id = post.id,
      image = post.images?.get(visitedAreas)?.uri ?: "",
      clickAreas = post.interactiveAreas?.mapIndexed { index, puzzleItem ->
        val itemKind = when {
          index < visitedAreas -> ItemKind.PAST
          visitedAreas == index -> ItemKind.CURRENT
          else -> ItemKind.FUTURE
        }
        AdventCalendarViewItem(
          index = index,
          metadata = itemKind,
          clickArea =
            DuckRect(
              topLeft = Coordinate(puzzleItem.topLeft.x, puzzleItem.topLeft.y),
              bottomRight = Coordinate(puzzleItem.bottomRight.x, puzzleItem.bottomRight.y),
            ),
        )
      } ?: emptyList(),
    )
  }
}
