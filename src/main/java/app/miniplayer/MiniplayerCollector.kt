package app.miniplayer

import kotlinx.coroutines.flow.FlowCollector

/**
 * Puts what a flow emits into the mini player view model: kind 0 the playback's view state, kind 1
 * the player's video info.
 */
internal class MiniplayerCollector(
    private val viewModel: MiniplayerViewModel,
    private val kind: Int,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> viewModel.viewState.value = value as MiniplayerViewState?
            else -> viewModel.videoState.value = value!!
        }
    }
}
