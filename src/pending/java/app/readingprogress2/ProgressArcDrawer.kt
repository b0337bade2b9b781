/*
 * Paints a progress bar into a DrawScope. It clips to a rounded outline of the whole area, fills
 * that area with trackColor, then fills a rect with progressColor whose width is that percent of
 * the area width. The canvas receives the instance as its draw callback, so invoke runs on each
 * draw and reads progress.value at that moment, not when the drawer is built.
 */
package app.readingprogress2

import androidx.fragment.app.v0_2
import kotlin.jvm.functions.Function1
import androidx.compose.ui.graphics.drawscope.DrawScope
import app.draw.Fill
import androidx.compose.ui.graphics.drawscope.DrawContext
import app.drawutil.DrawDefaults
import app.foundation.DrawContextOps
import app.foundation.PathOps
import app.geometry.Bounds
import app.geometry.RoundedBounds
import app.graphics.GraphicsPath
import app.graphics.Paths
import app.rects.RectFactory
import app.state.ObservedState

/**
 * strokeWidth is used for both corner radii of the clip and of the track fill. progress must hold
 * a Number, which is divided by 100 to get the width fraction.
 */
class ProgressArcDrawer(
    @JvmField val strokeWidth: Float,
    @JvmField val trackColor: Long,
    @JvmField val progressColor: Long,
    @JvmField val progress: ObservedState<*>,
) : Function1<Any?, Any> {
    override fun invoke(p1: Any?): Any {
        val trackColor = this.trackColor
        val progressColor = this.progressColor
        val progress = this.progress
        val drawScope = p1 as DrawScope
        val path: GraphicsPath = Paths.create()
        val bounds: Bounds = RectFactory.fromOffsetAndSize(0L, drawScope.size())
        val strokeWidth = this.strokeWidth
        // Two floats are packed into one long: x in the high 32 bits, y in the low 32 bits.
        val radius = (strokeWidth.toRawBits().toLong() shl 32) or (strokeWidth.toRawBits().toLong() and 0xffffffffL)
        // Both halves come from strokeWidth, so radiusX equals radiusY and every corner is
        // circular.
        val radiusX = Float.fromBits((radius shr 32).toInt())
        val radiusY = Float.fromBits((radius and 0xffffffffL).toInt())
        val left = bounds.left
        val top = bounds.top
        val right = bounds.right
        val bottom = bounds.bottom
        val cornerRadius = (radiusX.toRawBits().toLong() shl 32) or (radiusY.toRawBits().toLong() and 0xffffffffL)
        PathOps.addRoundedBounds(
            path,
            RoundedBounds(left, top, right, bottom, cornerRadius, cornerRadius, cornerRadius, cornerRadius),
        )
        val drawContext: DrawContext = drawScope.drawContext()
        val previousSize = drawContext.size()
        // Saving before clipPath and restoring in finally keeps the clip from carrying into later
        // drawing on this canvas, even when a draw call throws.
        drawContext.canvas().save()
        try {
            ((drawContext.transform as v0_2).E as DrawContext).canvas().clipPath(path)
            // The track covers the full size with the same corner radius as the clip, so it sits
            // exactly inside it.
            drawScope.drawRoundRect(
                trackColor,
                0L,
                drawScope.size(),
                (strokeWidth.toRawBits().toLong() shl 32) or (strokeWidth.toRawBits().toLong() and 0xffffffffL),
                Fill.instance,
            )
            // The high 32 bits of size hold the width. Progress 40 on a 300-wide area gives 40 /
            // 100 * 300 = 120.
            val width = (progress.value as Number).toFloat() / 100.0f * Float.fromBits((drawScope.size() shr 32).toInt())
            val height = Float.fromBits((drawScope.size() and 0xffffffffL).toInt())
            DrawDefaults.drawRect(
                drawScope,
                progressColor,
                (width.toRawBits().toLong() shl 32) or (height.toRawBits().toLong() and 0xffffffffL),
                0.0f,
                null,
                120,
            )
        } finally {
            DrawContextOps.restore(drawContext, previousSize)
        }
        return Unit
    }
}
