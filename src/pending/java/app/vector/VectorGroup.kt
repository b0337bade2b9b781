/*
 * Immutable description of a group node in a vector image, holding a name, a transform (rotation
 * about a pivot, scale and translation), clip path data and child nodes, with value equality and
 * iteration delegated to GroupIterator.
 */
package app.vector

import app.di.FormatUtils
import app.hash.TokenRefresher
import app.iteration.GroupIterator

class VectorGroup(
    val name: String,
    val rotation: Float,
    val pivotX: Float,
    val pivotY: Float,
    val scaleX: Float,
    val scaleY: Float,
    val translateX: Float,
    val translateY: Float,
    val clipPathData: List<Any?>,
    val children: ArrayList<Any?>,
) : VectorNode(), Iterable<Any?> {
    /**
     * Compares name, then every transform float, then clip data, then children, stopping at the
     * first difference; subclass instances pass the is-check.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || other !is VectorGroup) return false
        val that: VectorGroup = other
        return if (this.name != that.name) {
            false
        } else if (this.rotation != that.rotation || this.pivotX != that.pivotX || this.pivotY != that.pivotY || this.scaleX != that.scaleX || this.scaleY != that.scaleY || this.translateX != that.translateX || this.translateY != that.translateY) {
            false
        } else if (clipPathData != that.clipPathData) {
            false
        } else children == that.children
    }

    override fun hashCode(): Int {
        // Starts from name·31, folds in each transform float in turn through mixFloat with
        // multiplier 31, then folds in clipPathData through hashList, and finally adds the
        // children's hash, covering every field that equals compares.
        val hash: Int = FormatUtils.hashList(TokenRefresher.mixFloat(TokenRefresher.mixFloat(TokenRefresher.mixFloat(TokenRefresher.mixFloat(TokenRefresher.mixFloat(TokenRefresher.mixFloat(TokenRefresher.mixFloat(this.name.hashCode() * 31, rotation, 31), pivotX, 31), pivotY, 31), scaleX, 31), scaleY, 31), translateX, 31), translateY, 31), 31, clipPathData)
        return children.hashCode() + hash
    }

    override fun iterator(): Iterator<Any?> {
        return GroupIterator(this)
    }
}
