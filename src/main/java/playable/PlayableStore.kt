package playable

import app.playable.AmaliaAudioPlayable

/** Held nowhere in the first commit; written from PlayableController: the playables it clears. */
interface PlayableStore {
    val playables: Playables

    interface Playables {
        fun updateState(current: AmaliaAudioPlayable?, items: List<AmaliaAudioPlayable>)
    }
}
