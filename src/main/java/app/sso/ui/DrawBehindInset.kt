/*
 * Supplies a drawBehind callback that draws a horizontal line below the bounds of the area it
 * draws for; in AccountHeader that puts it inside the 10dp bottom padding.
 */
package app.sso.ui

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Draws a 1dp line over the full width, [inset] below the bottom edge.
 */
internal class DrawBehindInset(
    private val color: Color,
    private val inset: Dp
) : (DrawScope) -> Unit {
    override fun invoke(scope: DrawScope) {
        with(scope) {
            // Both ends share one y, and the dp values are converted with the scope's density, so
            // the line stays level and scales with the screen.
            drawLine(
                color = color,
                start = Offset(
                    x = 0f,
                    y = size.height + inset.toPx()
                ),
                end = Offset(x = size.width,
                    y = size.height + inset.toPx()),
                strokeWidth = 1.dp.toPx()
            )
        }
    }
}
