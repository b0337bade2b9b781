package app.autofill

import android.view.ViewStructure

class StructureDimensionSetter(val structure: ViewStructure) : Function4<Int, Int, Int, Int, Unit> {
    /**
     * Scroll offsets are always zero; edges 10,20,110,70 give 100 by 50.
     */
    override fun invoke(l: Int, t: Int, r: Int, b: Int) {
        // Bounds are given as edges; the structure expects width and height.
        structure.setDimens(l, t, 0, 0, r - l, b - t)
    }
}
