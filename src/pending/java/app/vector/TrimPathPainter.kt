/*
 * Paints a vector path with optional fill and stroke. draw rebuilds sourcePath from pathData and
 * re-trims it when invalidated, only re-trims when needsReset is set, and then clears both flags.
 * The stroke style is cached and rebuilt only when dirty is set or none exists. updateTrimPath
 * reuses one lazily created PathMeasure.
 */
package app.vector

import android.graphics.Path
import app.di.FormatUtils
import c2.l_2
import c2.m_2
import c2.n_2
import c2.s_2
import app.draw.d_2
import app.draw.h_2
import mo.x_2

class TrimPathPainter : VectorPainter() {
    init {
        val defaults = VectorDefaults.defaultValue
    }

    var stroke: s_2? = null
    var fill: s_2? = null
    var strokeAlpha: Float = 1.0f
    var fillAlpha: Float = 1.0f
    var strokeWidth: Float = 0.0f
    var strokeMiter: Float = 4.0f
    var strokeCap: Int = 0
    var strokeJoin: Int = 0
    var pathData: List<Any?> = x_2.E

    val sourcePath: l_2 = n_2.a()
    var trimmedPath: l_2 = sourcePath
    val pathMeasure: Lazy<m_2> = lazy(LazyThreadSafetyMode.NONE) { PathMeasureFactory.pathMeasure.invoke() as m_2 }

    var invalidated: Boolean = true
    var dirty: Boolean = true
    var strokeStyle: h_2? = null
    var needsReset: Boolean = false

    var trimStart: Float = 0.0f
    var trimEnd: Float = 1.0f
    var trimOffset: Float = 0.0f

    override fun draw(drawScope: d_2) {
        if (invalidated) {
            PathBuilder.build(pathData, sourcePath)
            updateTrimPath()
        } else if (needsReset) {
            updateTrimPath()
        }
        invalidated = false
        needsReset = false

        fill?.let { FormatUtils.drawPath(drawScope, trimmedPath, it, fillAlpha, null, 56) }
        stroke?.let { strokeBrush ->
            val s = strokeStyle
            val styleToUse = if (dirty || s == null) {
                h_2(strokeWidth, strokeMiter, strokeCap, strokeJoin, 16).also {
                    strokeStyle = it
                    dirty = false
                }
            } else {
                s
            }
            FormatUtils.drawPath(drawScope, trimmedPath, strokeBrush, strokeAlpha, styleToUse, 48)
        }
    }

    fun updateTrimPath() {
        val start = trimStart
        val end = trimEnd
        val source = sourcePath

        // For the full range trimmedPath simply aliases sourcePath, so a later trimmed update must
        // allocate its own path instead of altering the source.
        if (start == 0.0f && end == 1.0f) {
            trimmedPath = source
            return
        }

        if (trimmedPath == source) {
            trimmedPath = n_2.a()
        } else {
            // The fill type is read before g() and reapplied after it, so even-odd or winding fill
            // survives reuse of the path.
            val isEvenOdd = trimmedPath.a.fillType == Path.FillType.EVEN_ODD
            trimmedPath.g()
            if (isEvenOdd) {
                trimmedPath.a.fillType = Path.FillType.EVEN_ODD
            } else {
                trimmedPath.a.fillType = Path.FillType.WINDING
            }
        }

        pathMeasure.value.a.setPath(source.a, false)

        val length = pathMeasure.value.a.length
        // Offset is added and wrapped with % 1. Start 0.8, end 1.0 and offset 0.3 give 0.1·length
        // and 0.3·length. Start 0.5, end 1.0 and offset 0 give an endDist of 0, which takes the
        // wrap branch.
        val startDist = ((start + trimOffset) % 1.0f) * length
        val endDist = ((end + trimOffset) % 1.0f) * length

        if (startDist > endDist) {
            // The trimmed segment wraps past the end of the path.
            pathMeasure.value.a(startDist, length, trimmedPath)
            pathMeasure.value.a(0.0f, endDist, trimmedPath)
        } else {
            pathMeasure.value.a(startDist, endDist, trimmedPath)
        }
    }

    override fun toString(): String = sourcePath.toString()
}
