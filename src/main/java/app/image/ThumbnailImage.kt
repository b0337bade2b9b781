package app.image

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import coil3.compose.AsyncImage

/**
 * The image of ThumbnailContent: nothing while loading, else the model through Coil, with the
 * fallback painter for a missing or failed image.
 */
@Composable
internal fun ThumbnailImage(model: Any?, modifier: Modifier, isLoading: Boolean, fallbackPainter: Painter) {
    when {
        isLoading -> Box(modifier)
        else -> AsyncImage(
            model = model,
            contentDescription = null,
            modifier = modifier,
            error = fallbackPainter,
            fallback = fallbackPainter,
            contentScale = ContentScale.Crop,
        )
    }
}
