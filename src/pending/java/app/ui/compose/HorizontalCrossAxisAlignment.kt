/*
 * Adapts a horizontal alignment to the cross-axis alignment type by aligning a zero-size item
 * within the given space.
 */
package app.ui.compose

import androidx.compose.ui.unit.LayoutDirection

private data class HorizontalCrossAxisAlignment(
    val horizontal: Alignment2.Horizontal
) : Spacer() {
    override fun align(
        size: Int,
        layoutDirection: LayoutDirection
    ): Int = horizontal.align(0, size, layoutDirection)

    /**
     * The hash depends only on the alignment's bias.
     */
    override fun hashCode(): Int = horizontal.bias.hashCode()
}
