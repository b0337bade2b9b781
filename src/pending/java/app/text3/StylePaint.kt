/*
 * A TextPaint that caches the last mode, brush, color, draw style, shadow and decoration it
 * applied, and returns early when a call passes null or the cached value. The brush and color
 * paths share state: a new solid color clears the cached shader, brush and size, and a shader
 * brush clears the cached color, so switching back always reapplies. Native setters go through a
 * PaintWrapper that is created lazily on first use.
 */
package app.text3

import android.graphics.Paint
import android.graphics.Shader
import android.text.TextPaint
import app.brush.TextDecorationRange
import app.draw.FillStyle
import app.draw.PaintDrawStyle
import app.draw.StrokeStyle
import app.state.Composables2
import app.state.ValueHolder
import app.util3.ColorAlpha
import app.util3.PaintAlphaHelper
import geometry.PackedSize
import graphics.Color2
import graphics.ColorConversions
import graphics.PaintBrush
import graphics.PaintWrapper
import graphics.ShaderBasedBrush
import graphics.SolidBrush
import graphics.TextStyleRange

/**
 * [TextPaint] that remembers the last applied mode, brush, color, draw style, shadow and
 * text decoration, so that applying an unchanged value leaves the paint untouched.
 */
class StylePaint(flags: Int) : TextPaint(flags) {
    @JvmField
    var paintWrapper: PaintWrapper? = null

    @JvmField
    var textDecoration: TextDecorationRange? = null
    /**
     * Starts at 0, so applyColor(0) on a fresh paint changes nothing.
     */
    @JvmField
    var color: Int = 0
    @JvmField
    var shadow: TextStyleRange? = null

    // Cache previous brush. If the new brush is the same, it won't be reapplied
    @JvmField
    var colorValue: Color2? = null
    @JvmField
    var brush: PaintBrush? = null
    /**
     * Cleared together with brush and shaderSize whenever a solid color or a null brush is
     * applied.
     */
    @JvmField
    var shaderState: ValueHolder<Shader?>? = null
    @JvmField
    var shaderSize: PackedSize? = null

    @JvmField
    var drawStyle: PaintDrawStyle? = null

    val wrapper: PaintWrapper
        get() {
            if (paintWrapper == null) paintWrapper = PaintWrapper(this)
            return paintWrapper!!
        }

    fun applyColor(newColor: Int) {
        if (newColor != color) {
            wrapper.setBlendMode(newColor)
            color = newColor
        }
    }

    /**
     * A null brush clears the shader cache, and a solid brush becomes a color with its alpha
     * scaled; a shader brush reuses or rebuilds the shader state, installs it and then applies
     * alpha.
     */
    fun applyBrush(brushExt: PaintBrush?, siz: Long, alpha: Float) {
        if (brushExt == null) {
            // We need to zero out the shaderState, brush, and size because those track
            // previous values.
            shaderState = null
            brush = null
            shaderSize = null

            shader = null
            return
        }

        if (brushExt is SolidBrush) {
            // Apply the alpha value to the color's alpha parameter
            applyColorValue(ColorAlpha.modulate(alpha, brushExt.value))
            return
        }

        if (brushExt !is ShaderBasedBrush) throw NoWhenBranchMatchedException()

        // A new shader state is only created when the brush or the size changed
        val brushesMatch = brush == brushExt &&
            shaderSize != null && PackedSize.sameValue(shaderSize!!.value, siz)
        if (!brushesMatch) {
            // The unspecified-size sentinel keeps the previous shader state
            if (siz != 9205357640488583168L) {
                brush = brushExt
                shaderSize = PackedSize(siz)

                shaderState = Composables2.derived { brushExt.createShader(siz) }
            }
        }

        wrapper.setShader(shaderState?.value)
        // Clearing the cached color makes a later applyColorValue with the same color reapply it
        // over the shader.
        colorValue = null

        PaintAlphaHelper.applyAlpha(this, alpha)
    }

    /**
     * Unlike applyBrush, this also resets the shader cache, so the next shader brush always builds
     * a new shader state.
     */
    fun applyColorValue(colorValue: Long) {
        // 16L marks an unspecified color
        if (
            (this.colorValue == null || !Color2.sameValue(this.colorValue!!.value, colorValue)) &&
            colorValue != 16L
        ) {
            this.colorValue = Color2(colorValue)
            setColor(ColorConversions.toArgb(colorValue))
            shaderState = null
            brush = null
            shaderSize = null
            shader = null
        }
    }

    fun applyDrawStyle(drawStyle: PaintDrawStyle?) {
        if (drawStyle == null) return
        if (this.drawStyle == drawStyle) return

        this.drawStyle = drawStyle

        // FILL only sets the style; a stroke sets painting style 1, width, miter, join and cap,
        // and clears any path effect.
        if (drawStyle == FillStyle.INSTANCE) {
            style = Paint.Style.FILL
        } else if (drawStyle is StrokeStyle) {
            wrapper.setPaintingStyle(1)
            wrapper.setStrokeWidth(drawStyle.width)
            (wrapper.native_instance as Paint).strokeMiter = drawStyle.miter
            wrapper.setStrokeJoin(drawStyle.join)
            wrapper.setStrokeCap(drawStyle.cap)
            (wrapper.native_instance as Paint).pathEffect = null
        } else {
            throw NoWhenBranchMatchedException()
        }
    }

    fun applyShadow(shadow: TextStyleRange?) {
        if (shadow == null) return
        if (this@StylePaint.shadow == shadow) return

        this@StylePaint.shadow = shadow
        if (shadow == TextStyleRange.NONE) {
            this.clearShadowLayer()
        } else {
            // A radius of 0 would make Android remove the shadow layer, so the smallest positive
            // float keeps an unblurred shadow; the offset packs x as float bits in the high 32
            // bits and y in the low 32.
            setShadowLayer(
                if (shadow.blurRadius == 0f) Float.MIN_VALUE else shadow.blurRadius,
                Float.fromBits((shadow.offset shr 32).toInt()),
                Float.fromBits((shadow.offset and 0xffffffffL).toInt()),
                ColorConversions.toArgb(shadow.color)
            )
        }
    }

    fun applyTextDecoration(textDecoration: TextDecorationRange?) {
        if (textDecoration == null) return
        if (this@StylePaint.textDecoration == textDecoration) return

        this@StylePaint.textDecoration = textDecoration

        // Bit 1 of the mask sets underline and bit 2 sets strike-through; for example, mask 3
        // turns on both and mask 2 turns on only strike-through.
        isUnderlineText = (textDecoration.mask or 1) == textDecoration.mask
        isStrikeThruText = (textDecoration.mask or 2) == textDecoration.mask
    }
}
