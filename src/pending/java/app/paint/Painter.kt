package app.paint

import androidx.fragment.app.v0_2
import androidx.compose.ui.unit.LayoutDirection
import app.dispatch8.rectOf
import drawing.Releasable
import graphics.BorderStroke
import graphics.ColorFilter
import graphics.PaintWrapper

/**
 * Draws content at a given size. Alpha and color filter are applied by the subclass hooks when
 * they accept them; otherwise an offscreen layer is drawn with a shared paint.
 */
abstract class Painter {
    var alpha = 1.0f
        private set
    private var colorFilter: ColorFilter? = null
    var layoutDirection = LayoutDirection.Ltr
        private set
    private var paint: PaintWrapper? = null
    private var usesLayer = false

    open fun onLayoutDirectionChanged(layoutDirection: LayoutDirection): Unit = Unit
    /**
     * The intrinsic size of the [Painter].
     */
    abstract val intrinsicSize: Long
    abstract fun onDraw(drawScope: Releasable): Unit


    /**
     * Callback to allow custom [Painter] implementations to apply a custom alpha value.
     * Return true to indicate that the alpha value was applied and no remaining work is
     * necessary, or return false to indicate that [Painter] should apply the alpha to
     * the layer paint it draws [onDraw] with
     *
     * @param alpha alpha value to apply to the content
     */
    open fun onApplyAlpha(alpha: Float): Boolean = false

    /**
     * Callback to allow custom [Painter] implementations to apply a custom
     * [ColorFilter]. Return true to indicate that the [ColorFilter] was applied
     * and no remaining work is necessary, or return false to indicate that [Painter]
     * should apply the [ColorFilter] to the layer paint it draws [onDraw] with
     *
     * @param colorFilter [ColorFilter] to apply to the content
     */
    open fun onApplyColorFilter(colorFilter: ColorFilter?): Boolean = false

    fun draw(
        drawScope: Releasable,
        size: Long,
        newAlpha: Float,
        newColorFilter: ColorFilter?
    ) {
        val canvasDrawScope = drawScope.canvasDrawScope
        // Alpha and color filter are only reapplied when they differ from the last draw, because
        // the paint keeps its state between draws.
        if (alpha != newAlpha) {
            if (!onApplyAlpha(newAlpha)) {
                // Full opacity needs no layer, so an existing paint is reset and layering is
                // switched off.
                if (newAlpha == 1.0f) {
                    paint?.setAlpha(newAlpha)
                    usesLayer = false
                } else {
                    obtainPaint().setAlpha(newAlpha)
                    usesLayer = true
                }
            }
            // The value is stored even when onApplyAlpha handled it, so the hook is not called
            // again until the alpha changes.
            alpha = newAlpha
        }

        if (colorFilter != newColorFilter) {
            if (!onApplyColorFilter(newColorFilter)) {
                if (newColorFilter == null) {
                    paint?.setColorFilter(null)
                    usesLayer = false
                } else {
                    obtainPaint().setColorFilter(newColorFilter)
                    usesLayer = true
                }
            }
            colorFilter = newColorFilter
        }

        val layoutDirection = drawScope.getLayoutDirection()
        if (layoutDirection != this.layoutDirection) {
            onLayoutDirectionChanged(layoutDirection)
            this.layoutDirection = layoutDirection
        }

        // Shrink the drawing area to [size] while drawing and grow it back afterwards
        val drawWidth = Float.fromBits((drawScope.size shr 32).toInt())
        val widthBits = (size shr 32).toInt()
        // Sizes pack the width as float bits in the high 32 bits and the height in the low 32
        // bits. A 100-wide scope drawing at width 80 gives an inset of 20.
        val horizontalInset = drawWidth - Float.fromBits(widthBits)
        val drawHeight = Float.fromBits((drawScope.size and 0xffffffffL).toInt())
        val heightBits = (size and 0xffffffffL).toInt()
        val verticalInset = drawHeight - Float.fromBits(heightBits)
        (canvasDrawScope.drawContext.transform as v0_2).k(0.0f, 0.0f, horizontalInset, verticalInset)
        // The negated insets are applied in finally, so the outer drawing area is restored even
        // when onDraw throws.
        try {
            // Nothing is drawn when fully transparent or when either dimension is zero or
            // negative.
            if (newAlpha > 0.0f &&
                Float.fromBits(widthBits) > 0.0f &&
                Float.fromBits(heightBits) > 0.0f
            ) {
                // Drawing into a layer applies the alpha and filter to the composited result. The
                // restore in finally keeps saves and restores balanced if onDraw throws.
                if (usesLayer) {
                    val layerWidth = Float.fromBits(widthBits)
                    val layerHeight = Float.fromBits(heightBits)
                    // Width in the high 32 bits, height in the low 32 bits
                    val bounds = rectOf(0L, (layerHeight.toRawBits().toLong() and 0xffffffffL) or (layerWidth.toRawBits().toLong() shl 32))
                    val canvas = canvasDrawScope.drawContext.canvas
                    val layerPaint = obtainPaint()
                    try {
                        canvas.saveLayer(bounds, layerPaint)
                        onDraw(drawScope)
                    } finally {
                        canvas.restore()
                    }
                } else {
                    onDraw(drawScope)
                }
            }
        } finally {
            (canvasDrawScope.drawContext.transform as v0_2).k(-0.0f, -0.0f, -horizontalInset, -verticalInset)
        }
    }

    /**
     * The paint is created once and reused by later draws.
     */
    private fun obtainPaint(): PaintWrapper {
        return paint ?: BorderStroke.createPaint().apply {
            paint = this
        }
    }
}
