package player

import app.player.state.PlayerState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * The player as the mini player follows it: [videoInfo] tells what video the item played shows
 * ([VideoInfoEmpty] for audio, the only kind the audio player service plays), [playerState] which
 * player shows it (null: the mini player, as for an item just loaded; a tap on the mini player
 * opens the full player, whose close button goes back to the mini player).
 */
class PlayerController {
    val videoInfo: StateFlow<Any> = MutableStateFlow(VideoInfoEmpty)

    val playerState = MutableStateFlow<PlayerState?>(null)
}
