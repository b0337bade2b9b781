package app.podcast4

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

/**
 * Used by PodcastLookupAction, the compiled form of the view model's series collectors: kind 0
 * takes the series' favourite state, kind 1 its followed state, into the owner's state.
 */
internal class ListenerHolder(private val owner: PodcastEmbedViewModel, private val kind: Int) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        owner.uiState.update { if (kind == 0) it.copy(isFavorited = value) else it.copy(isFollowed = value) }
    }
}
