package app.util2

import android.view.View
import android.view.ViewTreeObserver
import kotlin.jvm.internal.Ref

object ViewUtils {
    /**
     * This function is used to compute candidates by inspecting Sudoku row, column and block
     */
    fun getCandidates(board: Array<IntArray>, row: Int, col: Int, regionWidth: Int, n: Int): BooleanArray {
        // Index v-1 is set when value v appears in the row, column or block, so true means used,
        // not free.
        val candidates = BooleanArray(n)
        for (i in 0 until n) {
            val alreadyUsed1: Int = board.get(row).get(i)
            // 0 marks an empty cell; any other value must lie in 1..n or the index throws.
            if (alreadyUsed1 != 0) {
                candidates[alreadyUsed1 - 1] = true
            }
            val alreadyUsed2: Int = board.get(i).get(col)
            if (alreadyUsed2 != 0) {
                candidates[alreadyUsed2 - 1] = true
            }
        }
        // The block is regionWidth rows by 3 columns; only its height follows regionWidth.
        val block = Array(regionWidth) {
            IntArray(
                3,
            )
        }
        val regionIndexes: List<Int> = (0 until n).map { it }
        val leftRegionReference = regionIndexes.map { it / 3 }
        val upperRegionReference: List<Int> =
            regionIndexes.map { it / regionWidth }

        // Example: n=6, regionWidth=2, row 4, col 5 gives borders col (5/3)*3=3 and row (4/2)*2=4,
        // so rows 4-5, cols 3-5.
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
        listener: (Any?, Any?) -> Unit,
        observer: () -> Unit,
    ): kv.b_2 {
        // The same instance that is added to the view's observer is returned to the caller.
        val preDrawListener =
            kv.b_2(
                observer,
                Ref.ObjectRef(),
                Ref.ObjectRef(),
                listener,
            )

        val viewTreeObserver: ViewTreeObserver = view.viewTreeObserver
        viewTreeObserver.addOnPreDrawListener(preDrawListener)
        return preDrawListener
    }

    var cache: de.t_2? = null

    @Synchronized
    fun lookup(options: de.p_2): de.s_2 {
        // Created on first use; @Synchronized stops two threads from creating separate caches.
        if (cache == null) {
            cache = de.t_2(0)
        }
        return cache!!.k1(options) as de.s_2
    }

    @Synchronized
    fun ensureInitialized() {
        // Bit 1: enableFirelog set, bit 2: firelogEventType set.
        val setProperties: Byte = (1 or 2).toByte()

        if (setProperties.toInt() == 3) {
            lookup(
                de.p_2(),
            )
            return
        }
        // Each unset bit adds its property name to the exception message.
        val missing = StringBuilder()
        if ((setProperties.toInt() and 1) == 0) {
            missing.append(" enableFirelog")
        }
        if ((setProperties.toInt() and 2) == 0) {
            missing.append(" firelogEventType")
        }
        throw IllegalStateException(
            "Missing required properties:" + missing.toString(),
        )
    }
}
