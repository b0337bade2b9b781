package app.player.audio

import app.coroutine.tasks.BirthdayNotificationSuspend
import app.args.TaskRunnable
import android.graphics.Bitmap
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableState
import be.garnolin.privacy.privacygatesdk.DispatchTask
import app.birthday.AchievementStateCollector
import app.ui.NavigationHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.overlay.OverlayBitmapRenderer
import nl.garnolin.donaldduck.components.reading.utilities.internal.InternalDuckOverlayView
import app.canvas.DuckOverlay
import app.achievements3.AchievementsViewModel
import vh0.LogPriority

/**
 * kind picks the branch in run(). What first, second, subject and source hold depends on which
 * public constructor was used.
 */
class DuckOverlayJob private constructor(
    private val kind: Int,
    private val first: Int,
    private val second: Int,
    private val subject: Any?,
    private val source: Any?,
) {
    constructor(page: Int, currentPage: Int, pagerState: PagerState, isScrolling: MutableState<Boolean>) :
        this(0, page, currentPage, pagerState, isScrolling)

    constructor(width: Int, height: Int, view: InternalDuckOverlayView, overlay: DuckOverlay) :
        this(1, width, height, view, overlay)

    constructor(selectedId: Int?, viewModel: AchievementsViewModel) :
        this(2, 0, 0, selectedId, viewModel)

    suspend fun run() {
        when (kind) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val isScrolling = source as MutableState<Boolean>
                LogPriority.values()
                NavigationHelper.trace(24)
                // Already on the target page, so no scroll happens and isScrolling is left
                // untouched.
                if (first == second) {
                    return
                }
                isScrolling.value = true
                // finally resets the flag even when the scroll animation is cancelled or throws.
                try {
                    (subject as PagerState).animateScrollToPage(first)
                } finally {
                    isScrolling.value = false
                }
            }
            1 -> {
                val overlay = source as DuckOverlay
                val view = subject as InternalDuckOverlayView
                // The bitmap is rendered on the IO dispatcher. The posted task then runs on the
                // view's UI thread.
                val bitmap: Bitmap = withContext(Dispatchers.IO, OverlayBitmapRenderer(first, second, view, overlay, null))
                val task = DispatchTask(overlay, bitmap, view, 11)
                view.post(TaskRunnable(26, task))
                view.pendingTask = task
            }
            else -> {
                val selectedId = subject as Int?
                val state = source as AchievementsViewModel
                val should = state.isBoard
                val shouldDispose = selectedId == null
                // enabled is true exactly when shouldDispose equals should. For example, a null
                // selectedId on a board gives true, and a set selectedId off a board also gives
                // true.
                val enabled = (!shouldDispose && !should) || (shouldDispose && should)
                val repository = state.repository
                // This cast throws if lazyId does not hold a String.
                val id = state.lazyId.value as String
                repository.observe(id, BirthdayNotificationSuspend(repository, enabled, null))
                    .collect(AchievementStateCollector(shouldDispose, state, selectedId))
            }
        }
    }
}
