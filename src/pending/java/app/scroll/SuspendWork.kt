/*
 * Runs one of five suspending routines chosen by kind against a scope passed at invocation: one
 * drains a value provider into a collector, and the rest are pointer-input loops. The receiver and
 * callback captured at construction are cast per kind. Results leave through callbacks, or through
 * the shared Ref written just before returning in the press-waiting kind.
 */
package app.scroll

import common.clamp
import flows.ValueCollector
import kotlin.jvm.internal.Ref
import pointer.PointerPass
import pointer.PointerScope
import pointer.changedToUp
import pointer.isOutOfBounds
import press.PressTracker
import providers.ValueProvider
import zoom.ZoomCallback
import zoom.ZoomCondition

@Suppress("UNCHECKED_CAST")
class SuspendWork(
    private val receiver: Any?,
    private val callback: Any?,
    private val kind: Int,
) : suspend (Any?) -> Unit {

    /**
     * Only kinds 0 and 2 work with this constructor's null receiver, because every other kind
     * casts it.
     */
    constructor(callback: Any?, kind: Int) : this(null, callback, kind)

    override suspend fun invoke(scope: Any?) {
        when (kind) {
            0 -> {
                // Emits the provider's values until it returns null
                val collector = scope as ValueCollector
                while (true) {
                    // Stops at the first null, so a provider that never returns null keeps this
                    // coroutine emitting until it is cancelled.
                    val value = (callback as ValueProvider).invoke() ?: break
                    collector.emit(value)
                }
            }
            1 -> {
                // Waits until all pointers are up, or the press is deep-pressed or canceled
                val pointerScope = scope as PointerScope
                val result = callback as Ref.ObjectRef<Any?>
                while (true) {
                    // The first await uses the captured pass. If nothing ends the press there, a
                    // second await on the Final pass checks whether a later handler consumed a
                    // change.
                    val event = pointerScope.awaitEvent(receiver as PointerPass)
                    // A release is checked before deep press or cancellation and reports the
                    // event's first change.
                    if (event.changes.all { changedToUp(it) }) {
                        result.element = PressReleased(event.changes[0])
                        return
                    }
                    if (event.classification == 2) {
                        result.element = DeepPressed
                        return
                    }
                    // A change that is consumed, or that lies outside the node bounds extended by
                    // the touch padding, cancels the press.
                    if (event.changes.any {
                            it.isConsumed() ||
                                isOutOfBounds(it, pointerScope.node.boundsSize, pointerScope.extendedTouchPadding())
                        }
                    ) {
                        result.element = PressCanceled
                        return
                    }
                    val finalEvent = pointerScope.awaitEvent(PointerPass.Final)
                    if (finalEvent.changes.any { it.isConsumed() }) {
                        result.element = PressCanceled
                        return
                    }
                }
            }
            2 -> {
                // Tracks a press until the first pointer is released
                val pointerScope = scope as PointerScope
                val tracker = callback as PressTracker
                // Only the pointer of the first down is followed, so other pointers pressing or
                // lifting do not end the press.
                val down = pointerScope.awaitFirstDown()
                tracker.pressStarted()
                var event = pointerScope.awaitEvent()
                // The loop also ends when that pointer's change is missing from an event.
                while (event.changes.any { it.id == down.id && it.pressed }) {
                    event = pointerScope.awaitEvent()
                }
                tracker.pressEnded()
            }
            3 -> {
                // Calls receiver at the first down and callback once every pointer is up, so the
                // two bracket the whole gesture across all pointers.
                val pointerScope = scope as PointerScope
                pointerScope.awaitFirstDown()
                (receiver as () -> Any?).invoke()
                var event = pointerScope.awaitEvent()
                while (event.changes.any { it.pressed }) {
                    event = pointerScope.awaitEvent()
                }
                (callback as () -> Any?).invoke()
            }
            else -> {
                // Turns scroll events into zoom steps around the pointer position
                val pointerScope = scope as PointerScope
                // This loop never returns on its own and ends only when the coroutine is
                // cancelled.
                while (true) {
                    val event = pointerScope.awaitEvent()
                    // Only events of type 6 whose keyboard modifiers the condition accepts are
                    // turned into zoom steps.
                    if (event.type == 6 && (receiver as ZoomCondition).check(event.keyboardModifiers) as Boolean) {
                        val change = event.changes[0]
                        // Maps the vertical scroll delta linearly to a factor clamped to 0.66 to
                        // 1.5: y = 1 gives 0.7, y = -1 gives 1.3, y = 3 gives 0.1, which clamps to
                        // 0.66.
                        val zoom = clamp(change.scrollDelta.y * -0.3f + 1.0f, 0.66f, 1.5f)
                        // A zero delta gives exactly 1.0, which is neither passed on nor consumed,
                        // so the event stays available to other handlers.
                        if (zoom != 1.0f) {
                            (callback as ZoomCallback).invoke(zoom, change.position)
                            change.consume()
                        }
                    }
                }
            }
        }
    }
}
