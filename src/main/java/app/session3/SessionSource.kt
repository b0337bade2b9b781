package app.session3

import app.playable.AmaliaAudioPlayable
import app.player.api.PlayerSessionApi
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Used by ScopedStateFactory (the waiting player definitions make it without arguments): the
 * session that plays now, and its playable.
 */
class SessionSource {
    val updates = MutableStateFlow<PlayerSessionApi?>(null)

    fun currentPlayable(): AmaliaAudioPlayable? = updates.value?.playable
}
