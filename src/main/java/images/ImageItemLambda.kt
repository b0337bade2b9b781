package images

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale

/**
 * The profile overview grid's header image (profile.overview ProfileGridContent, kind 3): [painter]
 * across the grid's width, a decoration with no description.
 */
class ImageItemLambda(
    private val kind: Int,
    private val painter: Painter,
) {
    @Composable
    operator fun invoke(o: Any?) {
        Image(painter, null, Modifier.fillMaxWidth(), contentScale = ContentScale.FillWidth)
    }
}
