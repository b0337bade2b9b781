/*
 * A modifier node that draws a fill color and a painter inside a shape chosen by scale, beneath
 * the node's content. A rectangular scale draws plain rectangles. Any other scale gets an outline
 * from createStroke, cached against draw size, layout direction and scale. On a cache miss, draw
 * runs a kind 0 DispatchTask under observeReads, which stores the outline in pendingResult. When
 * those observed reads change, onReadsChanged clears the cache and invalidates drawing, so the
 * next draw recomputes the outline.
 */
package app.coroutines

import app.coroutines2.DrawNode
import app.coroutines2.NodeUtils
import app.coroutines2.ObserverNode
import app.coroutines2.Releasable
import app.coroutines2.SemanticsNode
import androidx.compose.ui.unit.LayoutDirection
import app.draw.DrawUtils
import app.geometry.Sizes
import app.graphics.BorderStroke
import app.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.graphics.painter.Painter
import app.semantics.SemanticsConfig
import functional.LayoutNode

class PainterModifierNode : LayoutNode(), DrawNode, ObserverNode, SemanticsNode {
    /**
     * Packed fill color; Color.UNSPECIFIED skips the fill.
     */
    @JvmField
    var packedFill: Long = 0L

    @JvmField
    var painter: Painter? = null

    @JvmField
    var alpha: Float = 0.0f

    @JvmField
    var scale: ContentScale? = null

    @JvmField
    var cachedSize: Long = 0L

    @JvmField
    var cachedLayoutDirection: LayoutDirection? = null

    @JvmField
    var cachedResult: BorderStroke? = null

    @JvmField
    var lastScale: ContentScale? = null

    /**
     * Outline handed from the kind 0 DispatchTask to draw, which clears it after taking it.
     */
    @JvmField
    var pendingResult: BorderStroke? = null

    override fun applySemantics(config: SemanticsConfig) {}

    override fun isMergingDescendants(): Boolean {
        return false
    }

    override fun onLayoutChanged() {}

    override fun onReadsChanged() {
        // Packed NaN width and height: no size is cached.
        cachedSize = 9205357640488583168L
        cachedLayoutDirection = null
        cachedResult = null
        lastScale = null
        NodeUtils.invalidateDraw(this)
    }

    override fun draw(scope: Releasable) {
        val canvas = scope.canvasScope
        if (scale === BorderStroke.RECTANGLE) {
            if (!kotlin.jvm.internal.Intrinsics.areEqual(packedFill, Color.UNSPECIFIED)) {
                DrawUtils.drawColorRect(scope, packedFill, 0L, 0.0f, null, 126)
            }
            val currentPainter = painter
            if (currentPainter != null) {
                DrawUtils.drawPainterRect(scope, currentPainter, 0L, 0L, alpha, null, 118)
            }
        } else {
            val outline: BorderStroke?
            if (Sizes.equal(canvas.drawContext.size(), cachedSize) && scope.layoutDirection == cachedLayoutDirection && lastScale == scale) {
                outline = cachedResult!!
            } else {
                NodeUtils.observeReads(this, DispatchTask(this, scope, 0))
                outline = pendingResult
                pendingResult = null
            }
            cachedResult = outline
            cachedSize = canvas.drawContext.size()
            cachedLayoutDirection = scope.layoutDirection
            lastScale = scale
            outline!!
            if (!kotlin.jvm.internal.Intrinsics.areEqual(packedFill, Color.UNSPECIFIED)) {
                BorderStroke.drawWithColor(scope, outline, packedFill)
            }
            val currentPainter = painter
            if (currentPainter != null) {
                BorderStroke.drawWithPainter(scope, outline, currentPainter, alpha)
            }
        }
        // The fill and painter are drawn first, so the node's content appears on top of them.
        scope.drawContent()
    }

    override fun isClearingDescendants(): Boolean {
        return false
    }

    override fun isAutoInvalidating(): Boolean {
        return false
    }
}
