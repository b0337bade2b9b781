package app.coroutines2

import androidx.compose.foundation.gestures.waitForUpOrCancellation
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass
import app.gestures.awaitDown
import app.util3.allAreTypeTwo

internal class TimedEmitCoroutine(
    private val caseIndex: Int,
    private val callback: (Any?) -> Unit,
) {
    /**
     * caseIndex 0 runs the endless reporter; every other value runs the single press-and-release
     * handler.
     */
    val block: suspend AwaitPointerEventScope.() -> Unit = {
        when (caseIndex) {
            0 -> run()
            else -> runMain()
        }
    }

    // Reports for every event on the initial pass whether it is not allAreTypeTwo; never returns.
    private suspend fun AwaitPointerEventScope.run(): Nothing {
        var event = awaitPointerEvent(PointerEventPass.Initial)
        while (true) {
            callback(!allAreTypeTwo(event))
            event = awaitPointerEvent(PointerEventPass.Initial)
        }
    }

    // Consumes the press, reports its position, then waits for the release and consumes it too.
    private suspend fun AwaitPointerEventScope.runMain() {
        val down = awaitDown()
        down.consume()
        callback(down.position)
        // Returns null when the gesture is cancelled instead of released, so there is nothing to
        // consume then.
        val up = waitForUpOrCancellation(PointerEventPass.Main)
        up?.consume()
    }
}
