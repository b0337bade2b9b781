/*
 * Draws a 1 dp horizontal divider in the given color behind a component, inset 15 dp from each
 * side. Mode 0 puts it on the bottom edge, and any other mode puts it on the top edge.
 */
package app.sso.ui

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.dp

internal class SsoDrawBehindLambda(
    private val mode: Int,
    private val color: Color
) : (DrawScope) -> Unit {

    override fun invoke(drawScope: DrawScope) {
        with(drawScope) {
            when(mode) {
                0 -> {
                    // Example: on a 360 px wide box at density 2, the line runs from x 30 to x 330
                    // and is 2 px thick.
                    drawLine(
                        start = Offset(x = 0f + 15f.dp.toPx(), y = size.height),
                        end = Offset(
                            x = size.width - 15f.dp.toPx(),
                            y = size.height
                        ),
                        color = color,
                        strokeWidth = 1.dp.toPx()
                    )
                }
                else -> {
                    drawLine(
                        start = Offset(x = 0f + 15f.dp.toPx(), y = 0f),
                        end = Offset(x = size.width - 15f.dp.toPx(), y = 0f),
                        color = color,
                        strokeWidth = 1.dp.toPx()
                    )
                }
            }
        }
    }
}
