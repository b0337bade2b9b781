package app.audio.player

import account.VideoOwnerState

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import app.info.VideoInfo

import app.playback.actions.FastForwardAction
import app.playback.actions.PlaybackCommand
import app.playback.actions.ReadyState

import app.theme3.CurrentAudioTheme

@Composable
public fun VideoPlayerScreen(
    state: PlaybackCommand,
    itemIndex: Int,
    itemCount: Int,
    onSeek: (seconds: Float) -> Unit,
    onSeekFinished: () -> Unit,
    isPlaying: Boolean,
    onShareClick: (ReadyState) -> Unit,
    onControlClick: (Action) -> Unit,
    onSpeedClick: () -> Unit,
    onQueueClick: () -> Unit,
    actions: List<Action>,
    activeActions: List<Action>,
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
    val audioTheme = CurrentAudioTheme.current.theme
    // The trailing .let {} makes this when an expression, so every PlaybackCommand case must be
    // handled or the build fails. ReadyState passes all arguments to renderPlayer in the same
    // order.
    when (state) {
        // Matched by equality; draws only a full-screen themed background and ignores every
        // callback and the video info.
        FastForwardAction -> {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(audioTheme.initialPageBackground),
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
    }.let { }
}
