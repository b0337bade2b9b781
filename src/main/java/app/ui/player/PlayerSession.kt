package app.ui.player

import app.playable.AmaliaAudioPlayable
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The playable the audio player service plays now; null when it plays nothing (the service clears
 * it when it is destroyed).
 */
class PlayerSession {
    val state = MutableStateFlow<AmaliaAudioPlayable?>(null)

    fun current(): AmaliaAudioPlayable? = state.value
}
