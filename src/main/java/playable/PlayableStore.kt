package playable

import app.playable.AmaliaAudioPlayable

/** The playables it clears (used by PlayableController). */
interface PlayableStore {
    val playables: Playables

    interface Playables {
        fun updateState(current: AmaliaAudioPlayable?, items: List<AmaliaAudioPlayable>)
    }
}
