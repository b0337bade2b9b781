/*
 * Holds two unrelated helpers. The first marks which digits already appear in a Sudoku cell's row,
 * column and block. The second wraps the given callbacks in a LayoutHandle and registers that
 * handle as a pre-draw listener on a view's ViewTreeObserver.
 */
package app.util2

import android.view.View
import android.view.ViewTreeObserver
import app.layout.LayoutHandle
import kotlin.jvm.internal.Ref

object ViewUtils {
    /**
     * This function is used to compute candidates by inspecting Sudoku row, column and block
     */
    fun usedDigits(board: Array<IntArray>, row: Int, col: Int, regionWidth: Int, n: Int): BooleanArray {
        // Index d-1 is set to true when digit d is seen, so board values must lie in 0..n, with 0
        // meaning an empty cell.
        val candidates = BooleanArray(n)
        for (i in 0 until n) {
            val alreadyUsed1: Int = board.get(row).get(i)
            if (alreadyUsed1 != 0) {
                candidates[alreadyUsed1 - 1] = true
            }
            val alreadyUsed2: Int = board.get(i).get(col)
            if (alreadyUsed2 != 0) {
                candidates[alreadyUsed2 - 1] = true
            }
        }
        // The block is always 3 columns wide and regionWidth rows tall, whatever n is.
        val block = Array(regionWidth) {
            IntArray(
                3,
            )
        }
        val regionIndexes: List<Int> = (0 until n).map { it }
        val leftRegionReference = regionIndexes.map { it / 3 }
        val upperRegionReference: List<Int> =
            regionIndexes.map { it / regionWidth }

        // For example, with n=9, regionWidth=3, row=4 and col=7, the left border is (7/3)*3=6 and
        // the upper border is (4/3)*3=3, so the block covers rows 3-5 and columns 6-8.
        val leftRegionBorder = leftRegionReference.get(col) * 3
        val upperRegionBorder = upperRegionReference.get(row) * regionWidth

        for (i in 0 until regionWidth) {
            for (j in 0..2) {
                block.get(i)[j] = board.get(i + upperRegionBorder).get(j + leftRegionBorder)
            }
        }
        for (i in block.indices) {
            for (j in 0 until block.get(0).size) {
                val alreadyUsed3: Int = block.get(i)[j]
                if (alreadyUsed3 != 0) {
                    candidates[alreadyUsed3 - 1] = true
                }
            }
        }
        return candidates
    }

    fun addPreDrawListener(
        view: View,
        listener: (Any?, Any?) -> Any?,
        observer: () -> Any?,
    ): LayoutHandle {
        val preDrawListener =
            LayoutHandle(
                observer,
                Ref.ObjectRef(),
                Ref.ObjectRef(),
                listener,
            )

        val viewTreeObserver: ViewTreeObserver = view.viewTreeObserver
        // The same handle is registered and returned, so the caller keeps a reference to the
        // listener that was added.
        viewTreeObserver.addOnPreDrawListener(preDrawListener)
        return preDrawListener
    }
}
