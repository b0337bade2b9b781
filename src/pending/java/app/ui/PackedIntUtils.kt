/*
 * Splits an Int into signed 16-bit halves and lazily shares one line segment iterator.
 */
package app.ui

import androidx.compose.ui.platform.AccessibilityIterators.LineTextSegmentIterator

object PackedIntUtils {
    /**
     * For 0xFFFF0001 this gives -1, and getLowWord gives 1.
     */
    fun Int.getHighWord(): Short {
        return (this ushr 16).toShort()
    }

    fun Int.getLowWord(): Short {
        return (this and 0x0000ffff).toShort()
    }

    fun characterInstance(): LineTextSegmentIterator {
        if (LineTextSegmentIterator.d == null) {
            LineTextSegmentIterator.d = LineTextSegmentIterator(3)
        }
        return LineTextSegmentIterator.d as LineTextSegmentIterator
    }
}
