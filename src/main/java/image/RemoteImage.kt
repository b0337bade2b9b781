package image

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.painter.Painter
import app.privovan.result.Loading
import app.privovan.result.Result
import app.privovan.result.Success
import avatar.AvatarOption
import coil3.compose.AsyncImage
import shape.ShapeType

/**
 * An avatar's image in [shape], loaded through Coil; [fallbackPainter] shows while it loads and when
 * there is none (the profile thumbnails, app.profile4).
 */
@Composable
fun RemoteImage(
    shape: ShapeType,
    modifier: Modifier = Modifier,
    image: Result<AvatarOption> = Loading(),
    fallbackPainter: Painter? = null,
) {
    AsyncImage(
        model = (image as? Success)?.data?.url,
        contentDescription = null,
        modifier = modifier.fillMaxSize().clip(if (shape == ShapeType.CIRCLE) CircleShape else RectangleShape),
        placeholder = fallbackPainter,
        error = fallbackPainter,
        fallback = fallbackPainter,
    )
}
