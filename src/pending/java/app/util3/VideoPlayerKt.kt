package app.util3

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.miniplayer.MiniplayerViewState
import account.VideoOwnerState
import app.playerui.ContentCard
import video.VideoInfo

@Composable
fun AnimatedPanel(
    visible: Boolean,
    color: Color,
    modifier: Modifier
) {
    // The caller's modifier sizes and places the animated area, and the Box only fills it, so the
    // panel is a plain colour block that fades in and out.
    AnimatedVisibility(
        visible = visible,
        modifier = modifier,
        enter = fadeIn(),
        exit = fadeOut()
    ) {
        Box(modifier = Modifier.fillMaxSize().background(color))
    }
}

@Composable
fun VideoControls(
    state: MiniplayerViewState?,
    videoInfo: VideoInfo,
    onPlayPauseClick: () -> Unit,
    onCloseClick: () -> Unit,
    onSpeedClick: () -> Unit,
    onContainerClick: () -> Unit,
    videoOwnerState: VideoOwnerState
) {
    // Both offsets are the card's positive full height, so it enters from just below its slot and
    // leaves downward.
    MiniplayerVisibility(
        state = state,
        contentPadding = null,
        // Slides vertically by the full height while fading.
        exit = slideOutVertically { it } + fadeOut(),
        enter = slideInVertically { it } + fadeIn()
    ) {
        ContentCard(
            videoInfo = videoInfo,
            onPlayPauseClick = onPlayPauseClick,
            onCloseClick = onCloseClick,
            onSpeedClick = onSpeedClick,
            onContainerClick = onContainerClick,
            videoOwnerState = videoOwnerState
        )
    }
}
