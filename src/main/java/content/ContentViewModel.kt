package content

import androidx.lifecycle.ViewModel
import app.miniplayer.MiniplayerViewState
import kotlinx.coroutines.flow.StateFlow
import playback.PlaybackRepository

/**
 * Held nowhere in the first commit; written from its caller (app.ui.ContentScreen resolves it from
 * the audio SDK's Koin): the player screen's state, what the audio player service plays, as the
 * mini player follows it ([PlaybackRepository]); null while nothing is loaded.
 */
class ContentViewModel(playbackRepository: PlaybackRepository) : ViewModel() {
    val state: StateFlow<MiniplayerViewState?> = playbackRepository.state
}
