package app.image

import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.painter.Painter
import app.shape.ImageShape
import coil3.compose.AsyncImage
import gw.Avatar
import javax.inject.Provider

/**
 * An avatar's picture in its [shape], the [placeholder] while it loads or without one (used by
 * app/profile/ui ProfileImageContent).
 */
@Composable
fun AvatarImage(shape: ImageShape, modifier: Modifier, provider: Provider<Avatar?>, placeholder: Painter) {
    val avatar = provider.get()
    val clip = if (shape == ImageShape.CIRCLE) CircleShape else RectangleShape
    AsyncImage(avatar?.image, avatar?.name, modifier.clip(clip), placeholder = placeholder, error = placeholder, fallback = placeholder)
}
