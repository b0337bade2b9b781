// Kinds of app.coroutines2.SuspendBlockContinuation moved aside unchanged: they name classes not in the
// build (Compose internals under shortened names, PrivoVanBenefitsViewModel, MapZoomState, PuzzleEditState...).
// Each goes back into the class's when with what it names (s9: kind 2, the ticker, is back). Imports of the class:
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

// SuspendBlockContinuation.invoke, kind 0:
            0 -> {
                val value = capturedReceiver as Animatable<Offset, AnimationVector2D>
                // Here timeMillis is not a time: it carries both Offset coordinates packed into
                // one long.
                val value2 = Offset(timeMillis)

                value.animateTo(value2, AnimationSpec.springSpec)
            }

// SuspendBlockContinuation.invoke, kind 1:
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

// SuspendBlockContinuation.invoke, kind 3:
            3 -> {
                delay(timeMillis)
                val value = capturedReceiver as PrivoVanBenefitsViewModel
                value.isDelayActive = false
                value.delayActiveState.i(false)
            }

// SuspendBlockContinuation.invoke, kind 5:
            5 -> {
                // Two delays so the timeout is queued behind pending input events.
                delay(timeMillis - 8L)
                delay(8L)
                val value = capturedReceiver as o2.h0_2
                // Resumes only if a continuation is pending; that waiter then throws the timeout
                // exception.
                value.G?.resumeWith(Result.failure(PointerEventTimeoutCancellationException(timeMillis)))
            }

// SuspendBlockContinuation.invoke, kind 6:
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

// SuspendBlockContinuation.invoke, kind 7:
            7 -> {
                val value = capturedReceiver as u3.j_2
                value.E.b(timeMillis)
            }

// SuspendBlockContinuation.invoke, kind 8:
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

// SuspendBlockContinuation.invoke, kind else:
            else -> {
                // The long holds a kotlin.time.Duration.
                delay(fs.e0_2.I(timeMillis))
                // Set only once the delay completes, so cancellation during it leaves the state
                // unchanged.
                val state = capturedReceiver as MutableState<Boolean>
                state.value = true
            }
