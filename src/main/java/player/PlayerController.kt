package player

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * The player as the mini player follows it: [videoInfo] tells what video the item played shows
 * ([VideoInfoEmpty] for audio, the only kind the audio player service plays).
 */
class PlayerController {
    val videoInfo: StateFlow<Any> = MutableStateFlow(VideoInfoEmpty)
}
