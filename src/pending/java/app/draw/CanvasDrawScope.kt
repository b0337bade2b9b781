/*
 * Implements DrawScope by drawing onto drawParams.canvas with two paint objects, one for fill and
 * one for stroke. Each is created on first use and then reused by every later draw. Each draw call
 * first obtains the paint for its style through obtainPaint, then configureFillPaint or setupPaint
 * adjusts color, shader, filter, blend mode and filter quality. Only properties whose current
 * value differs are written, since the shared paint keeps whatever the previous draw left on it.
 * Unit conversions read density and font scale from drawParams.
 */
package app.draw

import account.VideoOwnerState
import app.common.CollectionFactory
import app.continuation2.GeneralUtils
import androidx.compose.ui.unit.LayoutDirection
import app.graphics.BorderStroke
import androidx.compose.ui.graphics.Brush
import app.graphics.Color2
import app.graphics.ColorFilter
import app.graphics.DrawStyleParams
import app.graphics.Image2
import app.graphics.PaintWrapper
import app.graphics.Path2
import androidx.compose.ui.graphics.drawscope.DrawScope

class CanvasDrawScope : DrawScope {
    /**
     * Created lazily by obtainPaint with style 0 and kept for all fill draws.
     */
    var fillPaint: PaintWrapper? = null
    /**
     * Created lazily with style 1; shared by Stroke-styled draws and drawLine, which each
     * overwrite its stroke settings.
     */
    var strokePaint: PaintWrapper? = null

    /**
     * Starts with zero size (0L packs a width and height of 0f) and an empty canvas until its
     * fields are replaced.
     */
    val drawParams = DrawParams(
        density = DefaultDensity,
        layoutDirection = LayoutDirection.Ltr,
        canvas = EmptyCanvas,
        size = 0L,
    )

    /**
     * The size it reports feeds brush setup in setupPaint, getSize and getDpSize.
     */
    override val drawContext: VideoOwnerState = VideoOwnerState(this)

    /**
     * With a brush, the brush sets up the paint for the current drawContext size. Without one, any
     * shader is removed and the color is reset to Color2.defaultColor with the given alpha. Filter
     * quality is compared against isFilterBitmap as 1 or 0. So a value of 1 with bitmap filtering
     * already on is skipped, while any value other than 0 or 1 is reapplied on every call.
     */
    fun setupPaint(
        brush: Brush?,
        style: DrawStyle,
        alpha: Float,
        colorFilter: ColorFilter?,
        blendMode: Int,
        filterQuality: Int,
    ): PaintWrapper {
        val paint = obtainPaint(style)
        if (brush != null) {
            brush.applyTo(alpha, drawContext.size(), paint)
        } else {
            val p = paint.getPaint()
            if (paint.getShader() != null) paint.setShader(null)
            if (!Color2.colorEquals(BorderStroke.fromArgb(p.color), Color2.defaultColor)) {
                paint.setColor(Color2.defaultColor)
            }
            if (p.alpha / 255f != alpha) {
                paint.setAlpha(alpha)
            }
        }
        if (paint.getColorFilter() != colorFilter) paint.setColorFilter(colorFilter)
        if (paint.getBlendMode() != blendMode) paint.setBlendMode(blendMode)
        val isFilter = paint.getPaint().isFilterBitmap
        if ((if (isFilter) 1 else 0) != filterQuality) paint.setFilterQuality(filterQuality)
        return paint
    }

    // Packed offsets and sizes keep x (or width) in the high 32 bits and y (or height) in the low 32 bits.
    override fun drawArc(
        color: Long,
        startAngle: Float,
        sweepAngle: Float,
        topLeft: Long,
        size: Long,
        style: DrawStyle,
    ) {
        // For example, topLeft packing (10f, 20f) and size packing (30f, 40f) give left 10, top
        // 20, right 40 and bottom 60.
        drawParams.canvas.drawArc(
            Float.fromBits(topLeft.shr(32).toInt()),
            Float.fromBits((topLeft and 0xFFFFFFFFL).toInt()),
            Float.fromBits(topLeft.shr(32).toInt()) + Float.fromBits(size.shr(32).toInt()),
            Float.fromBits((topLeft and 0xFFFFFFFFL).toInt()) +
                Float.fromBits((size and 0xFFFFFFFFL).toInt()),
            startAngle,
            sweepAngle,
            configureFillPaint(this, color, style, 1f, null, 3),
        )
    }

    override fun drawImage(image: Image2, color: Long) {
        // Always uses the fill paint at full alpha.
        drawParams.canvas.drawImage(image, configureFillPaint(this, color, Fill, 1f, null, 3))
    }

    override fun drawRoundRect(
        color: Long,
        topLeft: Long,
        size: Long,
        cornerRadius: Long,
        style: DrawStyle,
    ) {
        // The corner radius unpacks the same way, into an x radius and a y radius.
        drawParams.canvas.drawRoundRect(
            Float.fromBits(topLeft.shr(32).toInt()),
            Float.fromBits((topLeft and 0xFFFFFFFFL).toInt()),
            Float.fromBits(topLeft.shr(32).toInt()) + Float.fromBits(size.shr(32).toInt()),
            Float.fromBits((topLeft and 0xFFFFFFFFL).toInt()) +
                Float.fromBits((size and 0xFFFFFFFFL).toInt()),
            Float.fromBits(cornerRadius.shr(32).toInt()),
            Float.fromBits((cornerRadius and 0xFFFFFFFFL).toInt()),
            configureFillPaint(this, color, style, 1f, null, 3),
        )
    }

    override fun drawCircle(color: Long, center: Long, radius: Float) {
        drawParams.canvas.drawCircle(
            radius,
            center,
            configureFillPaint(this, color, Fill, 1f, null, 3),
        )
    }

    override fun drawImageStyled(
        image: Image2,
        brush: Brush?,
        alpha: Float,
        style: DrawStyle,
        blendMode: Int,
    ) {
        drawParams.canvas.drawImage(
            image,
            setupPaint(brush, style, alpha, null, blendMode, 1),
        )
    }

    override fun drawRect(
        color: Long,
        topLeft: Long,
        size: Long,
        alpha: Float,
        colorFilter: ColorFilter?,
        blendMode: Int,
    ) {
        // Always uses the fill paint, taking alpha, color filter and blend mode from the caller.
        drawParams.canvas.drawRect(
            Float.fromBits(topLeft.shr(32).toInt()),
            Float.fromBits((topLeft and 0xFFFFFFFFL).toInt()),
            Float.fromBits(topLeft.shr(32).toInt()) + Float.fromBits(size.shr(32).toInt()),
            Float.fromBits((topLeft and 0xFFFFFFFFL).toInt()) +
                Float.fromBits((size and 0xFFFFFFFFL).toInt()),
            configureFillPaint(this, color, Fill, alpha, colorFilter, blendMode),
        )
    }

    override fun drawLine(strokeWidth: Float, color: Long, start: Long, end: Long) {
        val canvas = drawParams.canvas
        // Uses the stroke paint directly, not through obtainPaint, so every stroke property is
        // forced here: miter 4, cap 0, join 0 and the given width. A later Stroke-styled draw
        // resets them in obtainPaint.
        val paint = strokePaint ?: BorderStroke.newPaintWrapper().also {
            it.setStyle(1)
            strokePaint = it
        }
        val p = paint.getPaint()
        if (!Color2.colorEquals(BorderStroke.fromArgb(p.color), color)) {
            paint.setColor(color)
        }
        if (paint.getShader() != null) paint.setShader(null)
        if (paint.getColorFilter() != null) paint.setColorFilter(null)
        if (paint.getBlendMode() != 3) paint.setBlendMode(3)
        if (p.strokeWidth != strokeWidth) paint.setStrokeWidth(strokeWidth)
        if (p.strokeMiter != 4f) p.strokeMiter = 4f
        if (paint.getStrokeCap() != 0) paint.setStrokeCap(0)
        if (paint.getStrokeJoin() != 0) paint.setStrokeJoin(0)
        if (!p.isFilterBitmap) paint.setFilterQuality(1)
        canvas.drawLine(start, end, paint)
    }

    override fun drawPathStyled(
        path: Path2,
        color: Long,
        a: Long,
        b: Long,
        alpha: Float,
        colorFilter: ColorFilter?,
        blendMode: Int,
    ) {
        drawParams.canvas.drawPathSection(
            path,
            color,
            a,
            b,
            setupPaint(null, Fill, alpha, colorFilter, blendMode, 1),
        )
    }

    fun drawPath(path: Path2, style: DrawStyleParams) {
        drawParams.canvas.drawPath(path, setupPaint(null, Fill, 1f, style, 3, 1))
    }

    /**
     * Density and font scale are read on each call, so replacing drawParams.density takes effect
     * at once.
     */
    override fun getDensity(): Float = drawParams.density.density

    override val fontScale: Float
        get() = drawParams.density.fontScale

    override fun getLayoutDirection(): LayoutDirection = drawParams.layoutDirection

    /**
     * Scales by density, so density 2 turns 8 into 16; toDp and toDpInt divide instead.
     */
    override fun toPx(f: Float) = getDensity() * f

    override fun toDpFromPxSize(l: Long): Float =
        GeneralUtils.spToPxValue(l, this)

    override fun toDpSize(f: Float): Long =
        GeneralUtils.pxToPackedSp(toDp(f), this)

    override fun toDpSizeFromLong(size: Long): Long =
        GeneralUtils.toPackedPxSize(size, this)

    override fun getDpSize(): Long = CollectionFactory.packSizeToDp(drawContext.size())

    override fun roundToPx(f: Float): Int =
        GeneralUtils.toRoundedPx(f, this)

    override fun toDp(f: Float): Float = f / getDensity()

    override fun toDpInt(i: Int): Float = i / getDensity()

    override fun toPxSize(l: Long): Long =
        GeneralUtils.scalePackedOffset(l, this)

    override fun getSize(): Long = drawContext.size()

    override fun toSp(l: Long): Float =
        GeneralUtils.spToPxScaled(l, this)

    /**
     * Fill returns the fill paint unchanged. A Stroke copies its width, cap, miter and join onto
     * the stroke paint. Any other style throws NoWhenBranchMatchedException.
     */
    fun obtainPaint(style: DrawStyle): PaintWrapper {
        if (style == Fill) {
            return fillPaint ?: BorderStroke.newPaintWrapper().also {
                it.setStyle(0)
                fillPaint = it
            }
        }
        if (style !is Stroke) throw NoWhenBranchMatchedException()
        val paint = (strokePaint ?: BorderStroke.newPaintWrapper().also {
            it.setStyle(1)
            strokePaint = it
        })
        val p = paint.getPaint()

        val s: Stroke = style
        if (p.strokeWidth != s.width) paint.setStrokeWidth(s.width)
        if (paint.getStrokeCap() != s.cap) paint.setStrokeCap(s.cap)
        if (p.strokeMiter != s.miter) p.strokeMiter = s.miter
        if (paint.getStrokeJoin() != s.join) paint.setStrokeJoin(s.join)
        return paint
    }

    companion object {
        /**
         * Sets up paint for a solid color: any shader left by a brush draw is removed, and bitmap
         * filtering is turned on if it is off.
         */
        fun configureFillPaint(
            scope: CanvasDrawScope,
            baseColor: Long,
            style: DrawStyle,
            alpha: Float,
            colorFilter: ColorFilter?,
            blendMode: Int,
        ): PaintWrapper {
            val paint = scope.obtainPaint(style)
            // Scales the color's own alpha, so a color at alpha 0.8 drawn with alpha 0.5 ends at
            // 0.4; alpha 1 keeps the color unchanged.
            val color = if (alpha == 1.0f) baseColor else Color2.withAlpha(Color2.alphaOf(baseColor) * alpha, baseColor)
            if (!Color2.colorEquals(BorderStroke.fromArgb(paint.getPaint().color), color)) {
                paint.setColor(color)
            }
            if (paint.getShader() != null) paint.setShader(null)
            if (paint.getColorFilter() != colorFilter) paint.setColorFilter(colorFilter)
            if (paint.getBlendMode() != blendMode) paint.setBlendMode(blendMode)
            if (!paint.getPaint().isFilterBitmap) paint.setFilterQuality(1)
            return paint
        }
    }
}
