/*
 * Builds the audio player layout as an object that can be called like a composable content lambda:
 * a themed toolbar with a close icon and, if enabled, a share icon, above PlayerControls. All
 * values arrive through the constructor. The toolbar uses theme, onCloseClick, showShareButton and
 * onShareClick, and every other value is passed unchanged to PlayerControls. Because the type
 * implements @Composable () -> Unit, a caller can build it and invoke it inside another
 * composable's content slot, as renderPlayer does with CoverImage.
 */
package app.audio.player

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.minimumInteractiveComponentSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import account.VideoOwnerState
import app.audio.controls.PlayerControls
import app.playback.actions.ReadyState
import app.resources.MR
import app.theme3.AudioColors
import app.ui.icon.ActionIconButton
import app.ui.video.VideoInfo
import dev.icerock.moko.resources.compose.stringResource
import nl.garnolin.mcdpg.amalia.audio.playback.R

/**
 * Player content: a toolbar with the close and optional share button above the player controls.
 */
internal class AudioControlsContent(
    private val theme: AudioColors,
    private val state: ReadyState,
    private val positionMs: Int,
    private val durationMs: Int,
    private val onSeek: (Int) -> Unit,
    private val onSeekFinished: () -> Unit,
    private val onQueueClick: () -> Unit,
    private val onControlClick: (ReadyControl) -> Unit,
    private val onSpeedClick: () -> Unit,
    private val setItemIndex: (Int) -> Unit,
    private val actions: List<ActiveAction>,
    private val activeActions: List<ActionType>,
    private val openUrl: (String) -> Unit,
    private val openAudioItem: () -> Unit,
    private val isVodcastEnabled: Boolean,
    private val openSeries: () -> Unit,
    private val setIsSeriesFavorited: (Boolean) -> Unit,
    private val setIsSeriesFollowed: (Boolean) -> Unit,
    private val isVideoMode: Boolean,
    private val isFullscreen: Boolean,
    private val enableVodcastVideo: () -> Unit,
    private val disableVodcastVideo: () -> Unit,
    private val videoInfo: VideoInfo,
    private val videoOwnerState: VideoOwnerState,
    private val onCloseClick: () -> Unit,
    private val showShareButton: Boolean,
    private val onShareClick: (ReadyState) -> Unit,
) : @Composable () -> Unit {

    /**
     * Every input is a constructor val. New state therefore reaches the UI only when the caller
     * builds a new instance with the new values and invokes it in its composition.
     */
    @Composable
    override fun invoke() {
        // fillMaxSize makes the column take all the space its parent gives it, which in
        // renderPlayer is CoverImage's content area.
        Column(
            modifier = Modifier.fillMaxSize(),
        ) {
            // The toolbar spans the full width. theme.toolbar is converted to ULong and used as
            // the packed value of a Compose Color, so the theme must hold the color in that packed
            // form.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(Color(theme.toolbar.toULong())),
            ) {
                // minimumInteractiveComponentSize enlarges the touch target to the Material
                // minimum. The click calls onCloseClick with no arguments.
                ActionIconButton(
                    painter = painterResource(R.drawable.mcdpg_ic_chevron_down),
                    contentDescription = stringResource(MR.strings.generic_close_title),
                    modifier = Modifier
                        .minimumInteractiveComponentSize()
                        .clickable { onCloseClick() },
                )
                // The weighted spacer takes all leftover width, which pushes the share icon to the
                // right edge. Without a share icon it simply fills the row, so the close icon
                // stays at the start.
                Spacer(Modifier.weight(1f))
                // When showShareButton is false, no share icon is composed and this toolbar never
                // calls onShareClick.
                if (showShareButton) {
                    // The click passes the ReadyState captured when this instance was built, not a
                    // value read at click time.
                    ActionIconButton(
                        painter = painterResource(R.drawable.mcdpg_ic_share),
                        contentDescription = stringResource(MR.strings.generic_share),
                        modifier = Modifier
                            .minimumInteractiveComponentSize()
                            .clickable { onShareClick(state) },
                    )
                }
            }
            // These arguments map one-to-one by name. A new PlayerControls parameter has to be
            // added to the constructor, to this call and to renderPlayer's call that builds this
            // object.
            PlayerControls(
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
            )
        }
    }

}
