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

// DuckOverlayJob, constructor(page: Int, currentPage: Int, pagerState: PagerSt: moved aside unchanged until what it names is in the build.
    constructor(page: Int, currentPage: Int, pagerState: PagerState, isScrolling: MutableState<Boolean>) :
        this(0, page, currentPage, pagerState, isScrolling)

// DuckOverlayJob, constructor(selectedId: Int?, viewModel: AchievementsViewMod: moved aside unchanged until what it names is in the build.
    constructor(selectedId: Int?, viewModel: AchievementsViewModel) :
        this(2, 0, 0, selectedId, viewModel)

// DuckOverlayJob, 0 -> {: moved aside unchanged until what it names is in the build.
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

// DuckOverlayJob, kind 2 (the else): moved aside unchanged until what it names is in the build.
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
