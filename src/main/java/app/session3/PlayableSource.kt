package app.session3

import app.playable.AmaliaAudioPlayable
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Used by ActiveEpisodeTracker: the playable that plays now, as a flow and read at once.
 */
class PlayableSource {
    @JvmField
    val playableFlow = MutableStateFlow<AmaliaAudioPlayable?>(null)

    fun currentPlayable(): AmaliaAudioPlayable? = playableFlow.value
}
