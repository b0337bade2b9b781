/*
 * Draws a compact player card. One row holds the item's image, title, speed and four text buttons,
 * with a progress bar underneath. Each button only calls the callback it is given, and the card
 * keeps no state of its own.
 */
package app.util3

import account.VideoOwnerState
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.video.VideoInfo
import coil.compose.AsyncImage
import playable.FiniteFraction
import playable.Progress

/**
 * Used by app.playerui.ContentCard (MiniplayerKt's Miniplayer takes other parameters): the item's
 * image (when [canShowVideo]), [title] and [speed] (when [isSpeedActive]), play/pause ([onToggle]),
 * seek, the stream switch and close buttons, and its [progress] under them (a running bar while
 * [isLoading]).
 */
@Composable
fun Miniplayer(
    miniplayerId: String,
    canShowVideo: Boolean,
    theme: VideoInfo,
    title: String?,
    image: String?,
    speed: String?,
    progress: Progress,
    isPlaying: Boolean,
    isLoading: Boolean,
    onToggle: () -> Unit,
    onClose: () -> Unit,
    onSeek: () -> Unit,
    streamSwitcher: () -> Unit,
    videoOwnerState: VideoOwnerState,
    modifier: Modifier,
    isSpeedActive: Boolean,
) {
    Column(modifier) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // Without canShowVideo the image slot is left out rather than kept empty, so the title
            // moves to the start.
            if (canShowVideo) AsyncImage(model = image, contentDescription = null, modifier = Modifier.size(48.dp))
            // Weight 1 gives the title whatever width the other items leave, cut with an ellipsis.
            // A null title shows as empty.
            Text(text = title.orEmpty(), maxLines = 1, overflow = TextOverflow.Ellipsis, modifier = Modifier.weight(1f))
            // A speed of "1.5" reads "1.5x". A null speed shows just "x".
            if (isSpeedActive) Text(speed.orEmpty() + "x")
            TextButton(onClick = onToggle) { Text(if (isPlaying) "Pause" else "Play") }
            TextButton(onClick = onSeek) { Text("Seek") }
            TextButton(onClick = streamSwitcher) { Text("Switch") }
            TextButton(onClick = onClose) { Text("Close") }
        }
        // A known fraction wins over loading and draws a determinate bar even while isLoading is
        // true. With neither, no bar is drawn.
        if (progress is FiniteFraction) {
            LinearProgressIndicator(progress = { progress.fraction })
        } else if (isLoading) {
            LinearProgressIndicator()
        }
    }
}
