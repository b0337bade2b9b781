package app.util3

import account.VideoOwnerState
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.video.VideoInfo
import coil.compose.AsyncImage
import playable.Progress

/**
 * Held nowhere in the first commit in this form (MiniPlayerUi's MiniPlayer takes other
 * parameters); written from its caller, app.playerui.PlayableScreen: a row with the item's image
 * (when [showImage]), its [title] and [subtitle] (marked live or premium), play and pause, a tap on
 * the row calling [onClick], and a divider under it when [showDivider].
 */
@Composable
fun MiniPlayer(
    title: String,
    theme: VideoInfo,
    subtitle: String,
    showImage: Boolean,
    state: Progress,
    imageUrl: String,
    isPremium: Boolean,
    isLive: Boolean,
    descriptionHtml: String,
    onClick: () -> Unit,
    onPlay: () -> Unit,
    onPause: () -> Unit,
    showDivider: Boolean,
    videoOwnerState: VideoOwnerState,
) {
    Column {
        Row(Modifier.clickable(onClick = onClick), verticalAlignment = Alignment.CenterVertically) {
            if (showImage) AsyncImage(model = imageUrl, contentDescription = descriptionHtml, modifier = Modifier.size(48.dp))
            Column(Modifier.weight(1f)) {
                Text(text = title, maxLines = 1, overflow = TextOverflow.Ellipsis)
                Text(text = listOfNotNull(subtitle, "LIVE".takeIf { isLive }, "PREMIUM".takeIf { isPremium }).joinToString(" · "), maxLines = 1)
            }
            TextButton(onClick = onPlay) { Text("Play") }
            TextButton(onClick = onPause) { Text("Pause") }
        }
        if (showDivider) Divider()
    }
}
