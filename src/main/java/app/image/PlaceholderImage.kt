package app.image

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import coil3.compose.AsyncImage

// Used by the quest screen: an image loaded through the app's image loader (Coil), with
// [placeholder] while it loads and [error] when none.
@Composable
fun PlaceholderImage(image: Any?, modifier: Modifier, placeholder: Painter, error: Painter) {
    AsyncImage(model = image, contentDescription = null, modifier = modifier, placeholder = placeholder, error = error, fallback = error)
}
