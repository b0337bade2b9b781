/*
 * Shows a profile picture through Coil, cropped to a circle, with a ring around it while it is
 * selected.
 */
package app.image

import androidx.compose.foundation.border
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.dp
import coil3.compose.AsyncImage

/** A profile's round picture (used by app/profile/ui's header): ringed when [isSelected]. */
@Composable
fun ProfileImage(model: Any?, modifier: Modifier, isSelected: Boolean, placeholder: Painter, error: Painter) {
    // When the picture is not selected, the empty Modifier leaves the chain unchanged, so only a
    // selected picture gets the 4 dp ring.
    val ring = if (isSelected) Modifier.border(4.dp, Color(0xFF1E88E5), CircleShape) else Modifier
    // The circle clip comes first and the ring follows it, so both share one round outline; the
    // placeholder shows while loading and the error painter when loading fails.
    AsyncImage(model, null, modifier.clip(CircleShape).then(ring), placeholder = placeholder, error = error)
}
