/*
 * Draws one of the two icons on an account row from the painter it is given, with an accessibility
 * description naming the account.
 */
package app.sso.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.dp
import app.auth6.SessionInfo

/**
 * Icon of an account row: variant 0 is the leading icon on a circle, any other variant the trailing arrow.
 */
@Composable
fun CarouselItemContent(
    item: SessionInfo,
    imagePainter: Painter,
    variant: Int
) {
    // Only 0 selects the leading style, and every other value, negative ones included, falls to
    // the trailing style.
    when (variant) {
        0 -> {
            val tint = MaterialTheme.colors.onPrimary
            // Padding is applied after the background, so the circle spans the icon plus 10 dp on
            // each side.
            Icon(
                painter = imagePainter,
                contentDescription = "select email ${item.accountName}",
                modifier = Modifier
                    .background(MaterialTheme.colors.primary, CircleShape)
                    .padding(10.dp),
                tint = tint
            )
        }
        else -> {
            // Both branches use the same content description, so screen readers announce the arrow
            // the same way as the leading icon.
            Icon(
                painter = imagePainter,
                contentDescription = "select email ${item.accountName}",
                modifier = Modifier
                    .padding(end = 10.dp),
                tint = MaterialTheme.colors.onSurface
            )
        }
    }
}
