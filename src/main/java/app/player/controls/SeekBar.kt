package app.player.controls

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.playback.actions.ReadyState

/**
 * Used by app.player.audio's VideoCardContent: the player's seek bar, a Material 3 slider at the
 * share of the item played (the time played over the time played and left; none known: the start),
 * in [color], [horizontalPadding] dp from each side; a drag hands the share to [onSeek], its end
 * calls [onSeekFinished].
 */
@Composable
fun SeekBar(
    state: ReadyState,
    horizontalPadding: Float,
    color: Long,
    onSeek: (Float) -> Unit,
    onSeekFinished: () -> Unit,
    modifier: Modifier?,
) {
    val elapsed = state.elapsedDuration?.millis ?: 0L
    val total = elapsed + (state.remainingDuration?.millis ?: 0L)
    val tint = Color(color.toULong())
    Slider(
        value = if (total > 0) elapsed.toFloat() / total else 0f,
        onValueChange = onSeek,
        modifier = (modifier ?: Modifier).fillMaxWidth().padding(horizontal = horizontalPadding.dp),
        onValueChangeFinished = onSeekFinished,
        colors = SliderDefaults.colors(thumbColor = tint, activeTrackColor = tint),
    )
}
