/*
 * Returns a composable that draws a full-width Miniplayer from each MiniplayerViewState, passing
 * along the callbacks and video owner state fixed when the lambda is built.
 */
package app.playerui

import account.VideoOwnerState
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.miniplayer.MiniplayerViewState
import app.util3.Miniplayer
import app.video.VideoInfo

/**
 * Mind the mapping: onPause goes to streamSwitcher, and the parameter named modifier is a
 * VideoOwnerState; the Miniplayer's own modifier is always fillMaxWidth.
 */
internal fun ContentCard(
    theme: VideoInfo,
    onToggle: () -> Unit,
    onPause: () -> Unit,
    onSeek: () -> Unit,
    onClose: () -> Unit,
    modifier: VideoOwnerState,
): @Composable (MiniplayerViewState) -> Unit = { state ->
    Miniplayer(
        miniplayerId = state.miniplayerId,
        canShowVideo = state.showVideo,
        theme = theme,
        title = state.title,
        image = state.image,
        speed = state.speed,
        progress = state.progress,
        isPlaying = state.isPlaying,
        isLoading = state.isLoading,
        onToggle = onToggle,
        onClose = onClose,
        onSeek = onSeek,
        streamSwitcher = onPause,
        videoOwnerState = modifier,
        modifier = Modifier.fillMaxWidth(),
        isSpeedActive = state.isSpeedActive,
    )
}
