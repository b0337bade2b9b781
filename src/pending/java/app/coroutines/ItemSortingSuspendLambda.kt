package app.coroutines

import gestures.awaitPress
import input.PointerScope
import pointers.awaitEvent

/**
 * Follows one pressed pointer through a gesture, storing its id and position on [owner] and
 * switching to another pressed pointer when it is lifted; the id is reset once none is pressed.
 */
class ItemSortingSuspendLambda(
    private val owner: PointerTracker,
) : suspend (PointerScope) -> Unit {

    override suspend fun invoke(engine: PointerScope) {
        val state = awaitPress(engine)
        owner.pointerId = state.id
        owner.pointerPosition = state.position

        do {
            val choices = awaitEvent(engine).changes.filter { it.pressed }
            // Keeps following the tracked pointer while it stays pressed; otherwise it switches to
            // the first pressed pointer.
            val initialMediaType = choices.firstOrNull { it.id == owner.pointerId }
                ?: choices.firstOrNull()
            if (initialMediaType != null) {
                owner.pointerId = initialMediaType.id
                owner.pointerPosition = initialMediaType.position
            }
        } while (choices.isNotEmpty())
        // A value of -1 marks that no pointer is tracked.
        owner.pointerId = -1L
    }
}
