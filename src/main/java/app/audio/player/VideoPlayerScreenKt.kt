package app.audio.player

import account.VideoOwnerState

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import app.ui.video.VideoInfo

import app.playback.actions.FastForwardAction
import app.playback.actions.PlaybackCommand
import app.playback.actions.ReadyState

import androidx.compose.ui.graphics.Color
import app.theme.CurrentAudio

@Composable
public fun VideoPlayerScreen(
    state: PlaybackCommand,
    itemIndex: Int,
    itemCount: Int,
    onSeek: (Int) -> Unit,
    onSeekFinished: () -> Unit,
    isPlaying: Boolean,
    onShareClick: (ReadyState) -> Unit,
    onControlClick: (ReadyControl) -> Unit,
    onSpeedClick: () -> Unit,
    onQueueClick: () -> Unit,
    actions: List<ActiveAction>,
    activeActions: List<ActionType>,
    openUrl: (String) -> Unit,
    setItemIndex: (Int) -> Unit,
    openAudioItem: () -> Unit,
    isPremium: Boolean,
    openSeries: () -> Unit,
    close: () -> Unit,
    setIsSeriesFavorited: (Boolean) -> Unit,
    setIsSeriesFollowed: (Boolean) -> Unit,
    showSeekbar: Boolean,
    isPremiumPlaceholder: Boolean,
    enableVodcastVideo: () -> Unit,
    disableVodcastVideo: () -> Unit,
    videoInfo: VideoInfo,
    videoOwnerState: VideoOwnerState,
) {
    // Read from the composition local, so a theme change recomposes this screen.
    val audioTheme = CurrentAudio.current.colors
    // PlaybackCommand's two kinds are handled (FastForwardAction, a Java class, cannot be a
    // permitted kind of a sealed interface, so the compiler can't check this when's cases).
    // ReadyState passes all arguments to renderPlayer in the same order.
    when (state) {
        // One instance (matched by its type); draws only a full-screen themed background and ignores every
        // callback and the video info.
        is FastForwardAction -> {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(Color(audioTheme.initialPageBackground.toULong())),
            )
        }
        is ReadyState ->
            renderPlayer(
                state,
                itemIndex,
                itemCount,
                onSeek,
                onSeekFinished,
                isPlaying,
                onShareClick,
                onControlClick,
                onSpeedClick,
                onQueueClick,
                actions,
                activeActions,
                openUrl,
                setItemIndex,
                openAudioItem,
                isPremium,
                openSeries,
                close,
                setIsSeriesFavorited,
                setIsSeriesFollowed,
                showSeekbar,
                isPremiumPlaceholder,
                enableVodcastVideo,
                disableVodcastVideo,
                videoInfo,
                videoOwnerState,
            )
    }
}
