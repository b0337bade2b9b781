/*
 * Handles a tap on one area of the advent calendar. It decides whether the area is locked, logs
 * the click, advances the stored progress when the current area is opened, and posts a reader mode
 * or article event for the area's target. It reads and writes the view model's post, trackers and
 * LiveData, and returns at once if no post has loaded.
 */
package advent.calendar

import advent.calendar.state.CalendarState
import nl.garnolin.donaldduck.domain.reader.ReaderMode
import target.ComicKey
import target.GameKey
import target.EditionKey

class AdventCalendarClickCoroutine(
  private val index: Int,
  private val viewModel: AdventCalendarViewModel,
) {
  suspend fun run() {
    val post = viewModel.post ?: return
    val postId = viewModel.postId
    val oldRating = viewModel.adventCalendarTracker.fetchRating(postId)
    // A missing area or date gives 0, which always counts as already passed.
    val areaDate = post.interactiveAreas?.get(index)?.publishedDate?.time ?: 0L
    // An area is locked until its date has passed and all earlier areas have been opened
    val isLocked = if (areaDate <= System.currentTimeMillis() && index <= oldRating) {
      false
    } else {
      true
    }
    // The click is logged before the lock check, so locked taps are logged as well.
    viewModel.tracker.logEventSuspend(
      "advent_calendar_click",
      mapOf("id" to postId, "index" to index.toString()),
    )
    if (isLocked) {
      viewModel.toastEvents.postValue(Unit)
      return
    }
    // Only opening the current area advances progress. With progress 2, tapping index 2 stores 3
    // and rebuilds the state with three visited areas, while re-opening index 1 changes nothing.
    if (index == oldRating) {
      viewModel.adventCalendarTracker.updateRating(index + 1, postId)
      viewModel.state.postValue(
        CalendarState.Loaded(viewModel.toCalendarState(post, index + 1)),
      )
    }
    val clickedArea = post.interactiveAreas?.get(index) ?: return
    val targetKey = clickedArea.referenceType
    val id: String = when (targetKey) {
      is ComicKey -> targetKey.code
      is EditionKey -> targetKey.code
      else -> ""
    } ?: ""
    when (targetKey) {
      is ComicKey -> {
        viewModel.readerModeState.postValue(ReaderMode.Comic(id))
      }

      is EditionKey -> {
        viewModel.readerModeState.postValue(ReaderMode.Edition(id))
      }

      else -> {}
    }
    (targetKey as? GameKey)?.metadata?.let {
      viewModel.openArticleEvents.postValue(it)
    }
  }
}
