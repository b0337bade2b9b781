// VideoPlayerKt's VideoControls (the mini player card sliding in over its slot), set aside unchanged
// so that AnimatedPanel comes in: it calls `MiniplayerVisibility` and `video.VideoInfo`, held nowhere,
// and `app.playerui.ContentCard` with parameters (videoInfo, onPlayPauseClick, onCloseClick,
// onSpeedClick, onContainerClick, videoOwnerState) that the build's ContentCard (the first commit's,
// in) does not take: another version. No file calls it.
package app.util3

import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import app.miniplayer.MiniplayerViewState
import account.VideoOwnerState
import app.playerui.ContentCard
import video.VideoInfo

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
