/*
 * Builds the content lambda for an AnimatedVisibility block, drawing a 28 dp image from a drawable
 * resource with a tint and an accessibility label.
 */
package app.animation2

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

/**
 * The style value is used as the drawable resource id, and the Long bits of durationMillis are
 * passed as the packed ULong value of the tint Color.
 */
internal fun animatedVisibilityContent(
    style: Int,
    durationMillis: Long,
    label: String
): @Composable AnimatedVisibilityScope.() -> Unit = {
    Image(
        painter = painterResource(style),
        contentDescription = label,
        modifier = Modifier.size(28.dp),
        colorFilter = ColorFilter.tint(Color(durationMillis.toULong())),
    )
}
