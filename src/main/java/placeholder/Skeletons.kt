/*
 * Square loading placeholders as wide as their parent, filled with the theme's surface variant
 * colour. The round and rectangular ones differ only in their shape.
 */
package placeholder

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/*
 * Grey placeholders of a round or a rectangular item (used by a grid's loading items).
 */

@Composable
fun CircleSkeleton() {
    // aspectRatio(1f) makes the height equal to the filled width, so the placeholder stays square
    // in any grid cell.
    Box(Modifier.fillMaxWidth().aspectRatio(1f).background(MaterialTheme.colorScheme.surfaceVariant, CircleShape))
}

@Composable
fun RectangleSkeleton() {
    // The corners are rounded by 4 dp instead of forming a full circle.
    Box(Modifier.fillMaxWidth().aspectRatio(1f).background(MaterialTheme.colorScheme.surfaceVariant, RoundedCornerShape(4.dp)))
}
