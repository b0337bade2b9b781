package app.audio.player

import app.pipeline.SuspendDispatcher
import kotlinx.coroutines.CoroutineScope

/**
 * Collects [CurrentAudioViewModel.playbackEvents] (mode 0) or [BooleanStateHolder.flow]
 * (any other mode) until the coroutine is cancelled.
 */
internal class PlaybackStateCollector(
    private val viewModel: CurrentAudioViewModel,
    private val state: BooleanStateHolder,
    private val mode: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Any mode other than 0, including negatives, takes the state.flow branch. Either collect
        // suspends until cancelled.
        if (mode == 0) {
            viewModel.playbackEvents.collect(SuspendDispatcher(16, state))
        } else {
            state.flow.collect(AppModule(viewModel, 6))
        }
    }

}
