/*
 * Pairs an audio playable with its current player state.
 */
package playable

import app.playable.AudioPlayable
import amalia.player.state.AudioPlayerState

data class ActivePlayableState(
    val playable: AudioPlayable,
    val state: AudioPlayerState,
)
