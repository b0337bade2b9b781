/*
 * Computes column widths like ColumnWidthList but returns an IntArray and clamps widths to zero.
 * minColumns sets a lower bound on the column count, and the leftover pixels go one each to the
 * first columns.
 */
package grid.columns

import l0.v_2
import app.database3.e_2
import app.database3.i_2

class ColumnWidthSpec(val minColumns: Int, val columnWidth: Float) :
    v_2 {
    override fun e_2.a(size: Int, spacing: Int): IntArray {
        val columnCount = maxOf((size + spacing) / (a0(columnWidth) + spacing), minColumns)
        val cellSize: Int = (size - ((columnCount - 1) * spacing)) / columnCount
        val remainder: Int = (size - ((columnCount - 1) * spacing)) % columnCount
        val intArray = IntArray(columnCount)
        var i = 0
        while (i < columnCount) {
            // When the gaps alone exceed the size, the cell size goes negative and every column
            // gets 0. For example, size 10, spacing 20 and 2 columns give (10 - 20) / 2 = -5, so
            // the result is [0, 0].
            intArray[i] = if (cellSize < 0) 0 else cellSize + (if (i < remainder) 1 else 0)
            i++
        }
        return intArray
    }

    override fun equals(other: Any?): Boolean {
        // Compares only columnWidth through i_2.a, and hashCode uses the same field, so the two
        // stay consistent.
        return other is ColumnWidthSpec && i_2.a(this.columnWidth, other.columnWidth)
    }

    override fun hashCode(): Int {
        return java.lang.Float.floatToIntBits(this.columnWidth)
    }
}
