package app.coroutines2

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector2D
import androidx.compose.animation.core.spring
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerEventTimeoutCancellationException
import app.activity.base.PrivoVanBenefitsViewModel
import app.advent.DiscoverCategoryViewModel
import app.advent.ViewState
import app.homepage.HomepageViewModel2
import app.map.MapZoomState
import app.puzzle.ui.PuzzleEditState
import app.zoom.ZoomAnimation
import app.zoom.ZoomState
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

/**
 * Suspend blocks that share a long value (a delay or a packed value) and a captured object;
 * [caseIndex] selects the block that runs.
 */
internal class SuspendBlockContinuation(
    private val caseIndex: Int,
    private val timeMillis: Long,
    private val capturedReceiver: Any?,
) : suspend (Any?) -> Unit {

    override suspend fun invoke(receiver: Any?) {
        // Negative indices and any above 8 take the last branch.
        when (caseIndex) {
            0 -> {
                val value = capturedReceiver as Animatable<Offset, AnimationVector2D>
                // Here timeMillis is not a time: it carries both Offset coordinates packed into
                // one long.
                val value2 = Offset(timeMillis)

                value.animateTo(value2, AnimationSpec.springSpec)
            }
            1 -> {
                val node = capturedReceiver as c0.n_2
                val direction = if (node.N0()) -1f else 1f
                val velocity = r3.y_2.h(direction, timeMillis)

                val axisVelocity = if (node.e0 == Orientation.Vertical) {
                    r3.y_2.e(velocity)
                } else {
                    r3.y_2.d(velocity)
                }
                node.M0(axisVelocity)
            }
            2 -> {
                // Ticker: emits immediately, then once per interval.
                val value = receiver as FlowCollector<Unit>
                // Never returns and ends only on cancellation. If timeMillis is zero or less,
                // emits run back to back.
                while (true) {
                    value.emit(Unit)
                    delay(timeMillis)
                }
            }
            3 -> {
                delay(timeMillis)
                val value = capturedReceiver as PrivoVanBenefitsViewModel
                value.isDelayActive = false
                value.delayActiveState.i(false)
            }
            4 -> {
                delay(timeMillis)
                val value = capturedReceiver as DiscoverCategoryViewModel
                while (true) {
                    val viewState = value.uiState.value
                    // Retries until no other write lands between the read and the set, so
                    // concurrent updates are not overwritten.
                    if (value.uiState.compareAndSet(viewState, ViewState.withDefaults(viewState, null, null, null, 7))) break
                }
            }
            5 -> {
                // Two delays so the timeout is queued behind pending input events.
                delay(timeMillis - 8L)
                delay(8L)
                val value = capturedReceiver as o2.h0_2
                // Resumes only if a continuation is pending; that waiter then throws the timeout
                // exception.
                value.G?.resumeWith(Result.failure(PointerEventTimeoutCancellationException(timeMillis)))
            }
            6 -> {
                val data = (capturedReceiver as MapZoomState).zoomState.value as ZoomState?
                if (data != null) {
                    // The scale check below is exact, so a scale only near 1 still zooms out. With
                    // maxScale 4, zooming in targets 2.
                    val focus = data.maxScale / 2f
                    val zoomSpec = spring<Float>()
                    // Zoom in from scale 1, otherwise zoom back out to 1.
                    val finalValue = if (data.currentScale() == 1.0f) focus else 1.0f
                    coroutineScope(ZoomAnimation(finalValue, data, timeMillis, zoomSpec, null))
                }
            }
            7 -> {
                val value = capturedReceiver as u3.j_2
                value.E.b(timeMillis)
            }
            8 -> {
                delay(timeMillis)
                val value = capturedReceiver as HomepageViewModel2
                while (true) {
                    val puzzleEditState = value.editState.value
                    val copied = PuzzleEditState.withDefaults(
                        puzzleEditState,
                        null,
                        null,
                        false,
                        7,
                    )
                    // Retried from a fresh read until the set succeeds.
                    if (value.editState.compareAndSet(puzzleEditState, copied)) break
                }
            }
            else -> {
                // The long holds a kotlin.time.Duration.
                delay(fs.e0_2.I(timeMillis))
                // Set only once the delay completes, so cancellation during it leaves the state
                // unchanged.
                val state = capturedReceiver as MutableState<Boolean>
                state.value = true
            }
        }
    }
}
