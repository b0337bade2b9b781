package app.auth2

import coroutines.CoroutineLauncher
import kotlinx.coroutines.flow.FlowCollector

class SharingCommandLambda(
    @JvmField val owner: SharingStarted,
) : suspend (FlowCollector<SharingCommand>, Int) -> Unit {

    /**
     * A positive count emits START and returns. Zero or a negative count falls through to the stop
     * sequence.
     */
    override suspend fun invoke(flowCollector: FlowCollector<SharingCommand>, subscriptionCount: Int) {
        if (subscriptionCount > 0) {
            flowCollector.emit(SharingCommand.START)
            return
        }
        // No subscribers left: stop, then reset the replay cache.
        CoroutineLauncher.delay(0L)
        flowCollector.emit(SharingCommand.STOP)
        CoroutineLauncher.delay(Long.MAX_VALUE)
        flowCollector.emit(SharingCommand.STOP_AND_RESET_REPLAY_CACHE)
    }
}
