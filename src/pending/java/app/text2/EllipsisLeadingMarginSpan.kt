/*
 * A leading-margin span that reserves no margin. When drawing the last line of an ellipsized
 * layout, it shifts the canvas right by that line's start width plus its ellipsis width.
 */
package app.text2

import android.graphics.Canvas
import android.graphics.Paint
import android.text.Layout
import android.text.style.LeadingMarginSpan
import app.dispatch8.ellipsisWidth
import app.dispatch8.lineStartWidth

class EllipsisLeadingMarginSpan : LeadingMarginSpan {
    override fun drawLeadingMargin(
        c: Canvas?,
        p: Paint?,
        x: Int,
        dir: Int,
        top: Int,
        baseline: Int,
        bottom: Int,
        text: CharSequence?,
        start: Int,
        end: Int,
        first: Boolean,
        layout: Layout?
    ) {
        if (layout == null || p == null) {
            return
        }
        val lineNumber = layout.getLineForOffset(start)
        // Acts only on the final line, and only when that line has ellipsized characters.
        if (lineNumber != layout.lineCount - 1 || layout.getEllipsisCount(lineNumber) <= 0) {
            return
        }

        val leadingMargin = layout.lineStartWidth(lineNumber, p) + layout.ellipsisWidth(lineNumber, p)
        // A zero width would make the translate a no-op, so it is skipped.
        if (leadingMargin == 0f) return
        c!!.translate(leadingMargin, 0f)
    }

    override fun getLeadingMargin(first: Boolean): Int {
        // Zero means the layout reserves no space, so the shift comes only from the translate.
        return 0
    }
}
