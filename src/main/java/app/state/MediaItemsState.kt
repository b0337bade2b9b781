package app.state

import androidx.media3.common.PlaybackParameters
import kotlinx.coroutines.flow.Flow

/**
 * State the audio player service keeps across its lives: the playback-parameters flow, made once
 * by the first player, and [mediaItem], set once the service has been destroyed.
 */
class MediaItemsState {
    var playbackFlow: Flow<PlaybackParameters>? = null

    var mediaItem: Boolean = false
}
