/*
 * Splits an available size into column widths whose sum plus the gaps between them equals that
 * size. If a0(columnWidth) yields 20, then size 100, spacing 10 and minColumns 2 give 110/30 = 3
 * columns and 80 usable pixels. That is 26 each with remainder 2, so the result is [27, 27, 26],
 * and the leftover pixels go to the first columns.
 */
package grid.columns

import app.dispatch7.b_2
import app.database3.e_2
import app.database3.i_2

class ColumnWidthList(val minColumns: Int, val columnWidth: Float) :
    b_2 {
    override fun e_2.a(size: Int, spacing: Int): ArrayList<Int> {
        val columnCount = maxOf((size + spacing) / (a0(columnWidth) + spacing), minColumns)
        val cellSize: Int = (size - ((columnCount - 1) * spacing)) / columnCount
        val remainder: Int = (size - ((columnCount - 1) * spacing)) % columnCount
        val arrayList = ArrayList<Int>(columnCount)
        for (i in 0 until columnCount) {
            arrayList.add(cellSize + (if (i < remainder) 1 else 0))
        }
        return arrayList
    }

    override fun equals(other: Any?): Boolean {
        // Equality and hash depend on columnWidth only, so two instances that differ only in
        // minColumns are equal.
        return other is ColumnWidthList && i_2.a(this.columnWidth, other.columnWidth)
    }

    override fun hashCode(): Int {
        return java.lang.Float.floatToIntBits(this.columnWidth)
    }
}
