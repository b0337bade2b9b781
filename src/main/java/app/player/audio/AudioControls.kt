/*
 * Draws a centered row of playback buttons from a list of AudioControl values. AudioControlsRow
 * picks an icon, an accessibility label and an enabled flag for each control, then passes them to
 * AudioControlButton. AudioControlButton draws a tinted 50 dp square icon and reports taps.
 * Play/pause is the only control whose icon and label follow isPlaying. A tap hands the tapped
 * control back through onControlClick, so the caller decides what happens.
 */
package app.player.audio

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import controls.AudioControl
import controls.PlayPauseControl
import controls.SeekBackwardsControl
import controls.SeekForwardsControl
import controls.SkipToNextControl
import controls.SkipToPreviousControl
import labels.ControlLabel
import labels.Label
import labels.PlaybackLabel
import nl.garnolin.mcdpg.amalia.audio.playback.R
import text.resolveLabel
import theme.LocalAudioTheme

@Composable
fun AudioControlButton(
    iconResId: Int,
    iconType: Label,
    isEnabled: Boolean,
    onClick: () -> Unit
) {
    // The icon tint below is the primary color of the theme provided through LocalAudioTheme.
    val colors = LocalAudioTheme.current.colors
    // Disabled controls are drawn at half opacity
    val contentAlpha = if (isEnabled) 1.0f else 0.5f

    // The clickable step also receives isEnabled, so a disabled button both looks faded and
    // ignores taps. The semantics step gives the box the Button role.
    Box(
        modifier = Modifier
            .alpha(contentAlpha)
            .size(50.dp)
            .aspectRatio(1.0f)
            .clickable(enabled = isEnabled, onClick = { onClick() })
            .semantics { role = Role.Button },
        contentAlignment = Alignment.Center
    ) {

        // The resolved text of iconType becomes the content description that accessibility
        // services read for this button.
        Image(
            painter = painterResource(iconResId),
            contentDescription = resolveLabel(iconType),
            colorFilter = ColorFilter.tint(colors.primary),
        )
    }
}

@Composable
fun AudioControlsRow(
    isPlaying: Boolean,
    controls: List<AudioControl>,
    onControlClick: (AudioControl) -> Unit,
    modifier: Modifier
) {
    Box(modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(10.dp)
        ) {
            // Buttons appear in list order, 10 dp apart. An empty list gives an empty centered
            // row.
            controls.forEach { control ->
                val iconId = when (control) {
                    is SkipToPreviousControl -> R.drawable.mcdpg_current_audio_control_skip_to_previous
                    is SeekBackwardsControl -> R.drawable.mcdpg_media_notification_rewind
                    is PlayPauseControl -> {
                        // While playing, this control shows the pause icon; otherwise it shows the
                        // play icon.
                        when {
                            isPlaying -> R.drawable.mcdpg_current_audio_control_pause
                            else -> R.drawable.mcdpg_current_audio_control_play
                        }
                    }

                    is SeekForwardsControl -> R.drawable.mcdpg_media_notification_forward
                    is SkipToNextControl -> R.drawable.mcdpg_current_audio_control_skip_to_next
                }

                // The label follows the same choices as the icon, so the announced action matches
                // the picture shown.
                val iconType: Label = when (control) {
                    is SkipToPreviousControl -> ControlLabel.SkipToPrevious
                    is SeekBackwardsControl -> ControlLabel.SeekBackwards
                    is PlayPauseControl -> {
                        when {
                            isPlaying -> PlaybackLabel.Pause
                            else -> PlaybackLabel.Play
                        }
                    }

                    is SeekForwardsControl -> ControlLabel.SeekForwards
                    is SkipToNextControl -> ControlLabel.SkipToNext
                }

                // The seek and play/pause controls are matched as single values and are always
                // enabled. The skip controls are matched by type and use their own enabled field.
                // None of the three whens has an else branch, so a new AudioControl kind must be
                // added to each of them.
                val enabled = when (control) {
                    SeekBackwardsControl, SeekForwardsControl, PlayPauseControl -> true
                    is SkipToNextControl -> control.enabled
                    is SkipToPreviousControl -> control.enabled
                }

                // Each button's lambda captures its own control, so a tap reports the control that
                // was drawn there.
                AudioControlButton(
                    iconResId = iconId,
                    iconType = iconType,
                    isEnabled = enabled,
                    onClick = { onControlClick(control) },
                )
            }
        }
    }
}
