package app.audio.controls

import account.VideoOwnerState
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Slider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.audio.player.ActionType
import app.audio.player.ActiveAction
import app.audio.player.ReadyControl
import app.player.audio.AudioControlsRow
import app.playback.actions.ReadyState
import app.ui.video.VideoInfo

/**
 * Used by its caller (app.audio.player.AudioControlsContent,
 * which passes every value and callback but close and share on to it): the player's controls
 * under its toolbar: the item's title, its position (a seek bar while the duration is known) and
 * the controls row (app.player.audio.AudioControlsRow: the state's controls). The queue,
 * speed, series, actions and video arguments have nothing to show for the audio items that the
 * player service plays.
 */
@Composable
fun PlayerControls(
    state: ReadyState,
    positionMs: Int,
    durationMs: Int,
    onSeek: (Int) -> Unit,
    onSeekFinished: () -> Unit,
    onQueueClick: () -> Unit,
    onControlClick: (ReadyControl) -> Unit,
    onSpeedClick: () -> Unit,
    setItemIndex: (Int) -> Unit,
    actions: List<ActiveAction>,
    activeActions: List<ActionType>,
    openUrl: (String) -> Unit,
    openAudioItem: () -> Unit,
    isVodcastEnabled: Boolean,
    openSeries: () -> Unit,
    setIsSeriesFavorited: (Boolean) -> Unit,
    setIsSeriesFollowed: (Boolean) -> Unit,
    isVideoMode: Boolean,
    isFullscreen: Boolean,
    enableVodcastVideo: () -> Unit,
    disableVodcastVideo: () -> Unit,
    videoInfo: VideoInfo,
    videoOwnerState: VideoOwnerState,
) {
    Column(Modifier.fillMaxWidth().padding(16.dp)) {
        Text(state.title, style = MaterialTheme.typography.titleLarge)
        if (durationMs > 0) {
            Slider(
                value = positionMs.coerceIn(0, durationMs).toFloat(),
                onValueChange = { onSeek(it.toInt()) },
                onValueChangeFinished = onSeekFinished,
                valueRange = 0f..durationMs.toFloat(),
            )
        }
        AudioControlsRow(
            isPlaying = state.isPlaying,
            controls = state.controls,
            onControlClick = onControlClick,
            modifier = Modifier,
        )
    }
}
