package app.util3

import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics

/**
 * Used by PlayableScreen: the played [progress] (0 to 1) of the mini player's item as a bar clipped
 * to [clipShape], read out as [label].
 */
@Composable
fun ContentBadge(label: String, clipShape: Shape, progress: Float, modifier: Modifier = Modifier) {
    LinearProgressIndicator(
        progress = { progress },
        modifier = modifier.clip(clipShape).semantics { contentDescription = label },
    )
}
