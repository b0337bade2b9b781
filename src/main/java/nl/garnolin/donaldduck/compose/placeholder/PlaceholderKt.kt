package nl.garnolin.donaldduck.compose.placeholder

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.drawOutline
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.util.lerp
import app.shimmer.ShimmerBrush

/**
 * Returns the outline for the caller to pass back as cachedOutline on the next draw.
 */
@Suppress("LongParameterList")
fun drawPlaceholderContent(
    drawScope: DrawScope,
    shape: Shape,
    color: Color,
    brush: ShimmerBrush,
    transitionProgress: Float,
    cachedOutline: Outline?,
    prevLayoutDirection: LayoutDirection?,
    prevSize: Size,
): Outline? {
    // Identity check. For RectangleShape, colour and brush are drawn directly and null is returned, so
    // nothing is cached.
    return if (shape === RectangleShape) {
        drawScope.drawRect(color)
        drawScope.drawRect(
            brush.createBrush(transitionProgress, packed(drawScope.size)),
            alpha = FadeTransitionValue(transitionProgress),
        )
        null
    } else {
        // the cached outline is reused only while size and layout direction are unchanged
        val outline = when {
            drawScope.size == prevSize &&
                drawScope.layoutDirection == prevLayoutDirection -> cachedOutline

            else -> null
        } ?: shape.createOutline(drawScope.size, drawScope.layoutDirection, drawScope)

        drawScope.drawOutline(outline, color)
        drawScope.drawOutline(
            outline,
            brush.createBrush(transitionProgress, packed(drawScope.size)),
            FadeTransitionValue(transitionProgress),
        )
        outline
    }
}

/**
 * Rises from 0 to 1 over the first half and falls back to 0 over the second. For example, progress
 * 0.25 gives 0.5, 0.5 gives 1, and 0.75 gives 0.5.
 */
private fun FadeTransitionValue(transitionProgress: Float): Float {
    return if (transitionProgress <= 0.5f) {
        lerp(0f, 1f, transitionProgress / 0.5f)
    } else {
        lerp(
            1f,
            0f,
            (transitionProgress - 0.5f) / 0.5f,
        )
    }
}

// The size as ShimmerBrush (Java) takes it: the width's float bits high, the height's low.
private fun packed(size: Size): Long =
    (size.width.toRawBits().toLong() shl 32) or (size.height.toRawBits().toLong() and 0xFFFFFFFFL)
