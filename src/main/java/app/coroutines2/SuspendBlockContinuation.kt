package app.coroutines2

import app.advent.DiscoverCategoryViewModel
import app.advent.ViewState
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
        // Kinds 2 and 4 only: the others wait in SuspendBlockContinuationWaiting.kt (their classes are not in
        // the build); a kind that waits throws AssertionError.
        when (caseIndex) {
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
            4 -> {
                delay(timeMillis)
                val value = capturedReceiver as DiscoverCategoryViewModel
                while (true) {
                    val viewState = value.uiState.value
                    // Retries until no other write lands between the read and the set, so
                    // concurrent updates are not overwritten.
                    if (value.uiState.compareAndSet(viewState, viewState.copy(isLoadingMoreResource = null))) break
                }
            }
            else -> throw AssertionError(caseIndex)
        }
    }
}
