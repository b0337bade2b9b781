/*
 * Callable whose invoke builds a fresh PathMeasure wrapped in m_2 for kind 0 and returns Unit for
 * every other kind.
 */
package app.vector

import android.graphics.PathMeasure
import c2.m_2

class PathMeasureFactory(private val kind: Int) : kotlin.jvm.functions.Function0<Any?> {
    companion object {
        @JvmField
        val pathMeasure = PathMeasureFactory(0)

        @JvmField
        val noOp = PathMeasureFactory(1)
    }

    override fun invoke(): Any? {
        return when (kind) {
            0 -> m_2(PathMeasure())
            else -> Unit
        }
    }
}
