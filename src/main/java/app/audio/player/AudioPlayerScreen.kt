/*
 * Composes the audio player screen. It reads the colors of the current audio theme from the
 * CurrentAudio composition local and builds AudioControlsContent from its own parameters plus
 * those colors. It then shows that content inside a full-size, blurred CoverImage of
 * state.imageUrl, over a background in the theme color. Only close changes name, becoming
 * onCloseClick; every other parameter keeps its name.
 */
package app.audio.player

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import account.VideoOwnerState
import app.playback.actions.ReadyState
import app.theme.CurrentAudio
import app.ui.CoverImage
import app.ui.video.VideoInfo

/**
 * Renders the player content on top of the cover image of [state].
 */
@Composable
internal fun renderPlayer(
    state: ReadyState,
    positionMs: Int,
    durationMs: Int,
    onSeek: (Int) -> Unit,
    onSeekFinished: () -> Unit,
    showShareButton: Boolean,
    onShareClick: (ReadyState) -> Unit,
    onControlClick: (ReadyControl) -> Unit,
    onSpeedClick: () -> Unit,
    onQueueClick: () -> Unit,
    actions: List<ActiveAction>,
    activeActions: List<ActionType>,
    openUrl: (String) -> Unit,
    setItemIndex: (Int) -> Unit,
    openAudioItem: () -> Unit,
    isVodcastEnabled: Boolean,
    openSeries: () -> Unit,
    close: () -> Unit,
    setIsSeriesFavorited: (Boolean) -> Unit,
    setIsSeriesFollowed: (Boolean) -> Unit,
    isVideoMode: Boolean,
    isFullscreen: Boolean,
    enableVodcastVideo: () -> Unit,
    disableVodcastVideo: () -> Unit,
    videoInfo: VideoInfo,
    videoOwnerState: VideoOwnerState,
) {
    // These colors are read on each composition of this function. They feed the toolbar inside
    // AudioControlsContent and both background colors here, so a theme change recolors all three
    // on the next recomposition.
    val currentAudioTheme = CurrentAudio.current.colors
    // A plain new object is created on each recomposition and is not remembered. This is how the
    // latest parameter values reach the toolbar and controls.
    val playerContent = AudioControlsContent(
        theme = currentAudioTheme,
        state = state,
        positionMs = positionMs,
        durationMs = durationMs,
        onSeek = onSeek,
        onSeekFinished = onSeekFinished,
        onQueueClick = onQueueClick,
        onControlClick = onControlClick,
        onSpeedClick = onSpeedClick,
        setItemIndex = setItemIndex,
        actions = actions,
        activeActions = activeActions,
        openUrl = openUrl,
        openAudioItem = openAudioItem,
        isVodcastEnabled = isVodcastEnabled,
        openSeries = openSeries,
        setIsSeriesFavorited = setIsSeriesFavorited,
        setIsSeriesFollowed = setIsSeriesFollowed,
        isVideoMode = isVideoMode,
        isFullscreen = isFullscreen,
        enableVodcastVideo = enableVodcastVideo,
        disableVodcastVideo = disableVodcastVideo,
        videoInfo = videoInfo,
        videoOwnerState = videoOwnerState,
        onCloseClick = close,
        showShareButton = showShareButton,
        onShareClick = onShareClick,
    )
    // The theme background fills the whole box behind the cover image.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color(currentAudioTheme.background.toULong())),
    ) {
        // The cover gets the same background color as the surrounding box, and minSize and
        // blurRadius are passed as fixed dp values.
        CoverImage(
            url = state.imageUrl,
            modifier = Modifier.fillMaxSize(),
            backgroundColor = Color(currentAudioTheme.background.toULong()),
            minSize = 8.dp,
            blurRadius = 40.dp,
        ) {
            // Invoking the object composes the toolbar and player controls in CoverImage's content
            // slot.
            playerContent()
        }
    }
}
