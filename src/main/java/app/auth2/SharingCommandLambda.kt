/*
 * Turns a subscriber count into sharing commands for the SharingStarted held in owner. A positive
 * count emits START. A count of zero or less yields once, emits STOP and then suspends with the
 * longest possible delay.
 */
package app.auth2

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharingCommand
import kotlinx.coroutines.flow.SharingStarted

class SharingCommandLambda(
    @JvmField val owner: SharingStarted,
) : suspend (FlowCollector<SharingCommand>, Int) -> Unit {

    override suspend fun invoke(flowCollector: FlowCollector<SharingCommand>, subscriptionCount: Int) {
        if (subscriptionCount > 0) {
            flowCollector.emit(SharingCommand.START)
            return
        }
        // No subscribers left: stop, then reset the replay cache.
        delay(0L)
        flowCollector.emit(SharingCommand.STOP)
        delay(Long.MAX_VALUE)
        flowCollector.emit(SharingCommand.STOP_AND_RESET_REPLAY_CACHE)
    }
}
