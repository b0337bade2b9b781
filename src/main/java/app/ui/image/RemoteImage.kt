package app.ui.image

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import coil.compose.AsyncImage
import nl.garnolin.donaldduck.style.R

/**
 * Used by the queue sheet's row, audio.playback.queue.renderItem: the image at [url], loaded
 * through Coil, [placeholder] showing while it loads and when it fails.
 */
@Composable
fun RemoteImage(
    url: String,
    contentDescription: String?,
    modifier: Modifier,
    placeholder: Painter,
    contentScale: ContentScale,
) {
    AsyncImage(
        model = url,
        contentDescription = contentDescription,
        modifier = modifier,
        placeholder = placeholder,
        error = placeholder,
        contentScale = contentScale,
    )
}

/**
 * Used by renderItem's `placeholderPainter(1)`: what an image shows while it loads, the shimmer
 * colour (as app.util3.placeholderDrawable); no line tells what other kinds show, so every kind
 * shows it.
 */
@Composable
fun placeholderPainter(kind: Int): Painter = ColorPainter(colorResource(R.color.duck_shimmer_background_color))
