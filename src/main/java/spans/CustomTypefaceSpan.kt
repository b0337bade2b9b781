package spans

import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.MetricAffectingSpan

/**
 * Draws a range of text in [typeface] (when there is one) with [style] (a Typeface style).
 */
class CustomTypefaceSpan(private val style: Int, private val typeface: Typeface?) : MetricAffectingSpan() {
    override fun updateDrawState(paint: TextPaint) = apply(paint)

    override fun updateMeasureState(paint: TextPaint) = apply(paint)

    private fun apply(paint: TextPaint) {
        paint.typeface = Typeface.create(typeface ?: paint.typeface, style)
    }
}
