/*
 * Immutable description of one path node in a vector image, holding its path nodes, fill type,
 * fill and stroke brushes with their alphas, stroke geometry and trim window, with value equality
 * and a matching hash.
 */
package app.vector

import app.di.FormatUtils
import app.hash.TokenRefresher
import c2.s_2

class VectorPath(
    val name: String,
    val nodes: List<Any?>,
    val fillType: Int,
    val fill: s_2?,
    val fillAlpha: Float,
    val stroke: s_2?,
    val strokeAlpha: Float,
    val strokeWidth: Float,
    val strokeCap: Int,
    val strokeJoin: Int,
    val strokeMiter: Float,
    val trimStart: Float,
    val trimEnd: Float,
    val trimOffset: Float,
) : VectorNode() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The exact class check, unlike an is-check, makes an instance of any subclass unequal to
        // a plain VectorPath.
        if (other == null || VectorPath::class.java != other.javaClass) return false
        val that: VectorPath = other as VectorPath
        // Fields are compared in groups with the node list last, and the method returns false at
        // the first difference.
        return if (this.name != that.name) {
            false
        } else if (fill != that.fill) {
            false
        } else if (fillAlpha != that.fillAlpha) {
            false
        } else if (stroke != that.stroke || strokeAlpha != that.strokeAlpha || strokeWidth != that.strokeWidth || strokeCap != that.strokeCap || strokeJoin != that.strokeJoin || strokeMiter != that.strokeMiter || this.trimStart != that.trimStart || trimEnd != that.trimEnd || trimOffset != that.trimOffset || fillType != that.fillType) {
            false
        } else nodes == that.nodes
    }

    override fun hashCode(): Int {
        // Starts from name·31 folded with nodes through hashList, then adds each brush hash (0
        // when null) before multiplying by 31 and mixing in alphas, width, cap, join, miter and
        // trim values; fillType is added unmultiplied at the end.
        val hash: Int = FormatUtils.hashList(this.name.hashCode() * 31, 31, nodes)
        val withFill: Int = TokenRefresher.mixFloat((hash + (fill?.hashCode() ?: 0)) * 31, fillAlpha, 31)
        val withStroke: Int = TokenRefresher.mixFloat(TokenRefresher.mixFloat((withFill + (stroke?.hashCode() ?: 0)) * 31, strokeAlpha, 31), strokeWidth, 31)
        val withJoin: Int = ((withStroke + strokeCap) * 31 + strokeJoin) * 31
        val result: Int = TokenRefresher.mixFloat(TokenRefresher.mixFloat(TokenRefresher.mixFloat(TokenRefresher.mixFloat(withJoin, strokeMiter, 31), this.trimStart, 31), trimEnd, 31), trimOffset, 31) + fillType
        return result
    }
}
