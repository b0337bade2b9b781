/*
 * Measures the bounds of a text range and builds translation animators for views. measureText
 * splits spanned text at MetricAffectingSpan boundaries, measures each run with a paint changed by
 * that run's spans, and lays the runs side by side. translateView picks the axis and direction
 * from the mode given at construction.
 */
package ui.text2

import android.graphics.Rect
import android.os.Build
import android.text.Spanned
import android.text.TextPaint
import android.text.style.MetricAffectingSpan
import android.view.View
import android.view.ViewPropertyAnimator

internal class ViewTranslator(
        private val mode: Int) {

    companion object {
        fun measureText(paint: TextPaint, text: CharSequence, start: Int, end: Int) : Rect
        {
            if (text is Spanned) {
                val sp: Spanned = text
                // Searching from start-1 lets a span boundary at start itself count; if next
                // equals end, no such span changes within the range, so one plain measurement
                // below is enough.
                val next: Int = sp.nextSpanTransition(start-1, end, MetricAffectingSpan::class.java)
                if (next != end) {
                    val ret: Rect = Rect()
                    val tmpRect: Rect = Rect()
                    val tmpPaint: TextPaint = TextPaint()
                    var pos: Int = start
                    while (pos < end) {
                        val next: Int = sp.nextSpanTransition(pos, end, MetricAffectingSpan::class.java)
                        val spans: Array<MetricAffectingSpan> = sp.getSpans(pos, next, MetricAffectingSpan::class.java)
                        tmpPaint.set(paint)
                        for (span in spans) {
                            // Zero-length spans cover no characters, so they must not change the
                            // paint.
                            if (sp.getSpanStart(span) == sp.getSpanEnd(span)) {
                                continue
                            }
                            span.updateMeasureState(tmpPaint)
                        }
                        // The CharSequence overload of getTextBounds exists only from Q; older
                        // versions measure a String copy.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            tmpPaint.getTextBounds(text, pos, next, tmpRect)
                        } else {
                            tmpPaint.getTextBounds(text.toString(), pos, next, tmpRect)
                        }
                        // Runs 30 px and 20 px wide give right = 50 with left kept at 0, while top
                        // and bottom grow to cover the tallest run and include 0.
                        ret.right += tmpRect.width()
                        ret.top = Math.min(ret.top, tmpRect.top)
                        ret.bottom = Math.max(ret.bottom, tmpRect.bottom)
                        pos = next
                    }
                    return ret
                }
            }
            val ret: Rect = Rect()
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                paint.getTextBounds(text, start, end, ret)
            } else {
                paint.getTextBounds(text.toString(), start, end, ret)
            }
            return ret
        }
    }

    fun translateView(textView : View, which : Int): ViewPropertyAnimator {
        // For example, which = 40 moves the view down 40 in mode 0, left 40 in mode 1, and right
        // 40 for any other mode.
        return when (mode) {
            0 -> textView.animate().translationY(which.toFloat())
            1 -> textView.animate().translationX((-which).toFloat())
            else -> textView.animate().translationX(which.toFloat())
        }
    }
}
