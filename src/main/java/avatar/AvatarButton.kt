/*
 * Draws a round avatar image that acts as a button. The caller's modifier is clipped to a circle
 * over the surface-variant color, and gets a primary-colored ring when selected. It is clickable
 * only when enabled and not loading. The image is loaded asynchronously from the content's url,
 * has no content description when the image has no style, and is drawn at half opacity while
 * loading.
 */
package avatar

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import coil3.compose.AsyncImage
import imagesource.AvatarContent

/**
 * A round avatar picture that runs [onClick] when [enabled]; [selected] rings it, [loading] dims
 * it. The profile edit form shows it.
 */
@Composable
fun AvatarButton(
    onClick: () -> Unit,
    enabled: Boolean,
    selected: Boolean,
    modifier: Modifier,
    content: AvatarContent,
    loading: Boolean,
) {
    // Clipping comes before the background so the fill is round as well.
    var box = modifier.clip(CircleShape).background(MaterialTheme.colorScheme.surfaceVariant)
    if (selected) box = box.border(3.dp, MaterialTheme.colorScheme.primary, CircleShape)
    // Loading turns taps off even when enabled is true: enabled = true with loading = true gives a
    // box that ignores clicks.
    Box(box.clickable(enabled = enabled && !loading, onClick = onClick).testTag("avatar_button")) {
        AsyncImage(
            model = content.image.url,
            contentDescription = content.image.style?.contentDescription,
            modifier = Modifier.fillMaxSize(),
            alpha = if (loading) 0.5f else 1f,
        )
    }
}
