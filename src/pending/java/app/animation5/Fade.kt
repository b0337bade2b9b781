/*
 * Holds an alpha and an animation spec as a value type.
 */
package app.animation5

import y.EmptyMap

public class Fade(val alpha: Float, val animationSpec: EmptyMap) {
    override fun equals(other: Any?): Boolean {
        if (this === (other as? Any) ?: return false) {
            return true
        }

        // Like toBits in hashCode, compareTo counts NaN equal to NaN and 0.0f unequal to -0.0f, so
        // equal objects hash alike.
        return if (other !is Fade) false else (this.alpha.compareTo(other.alpha) == 0) && (this.animationSpec == other.animationSpec)
    }

    override fun hashCode(): Int {
        return (this.alpha.toBits() * 31) + this.animationSpec.hashCode()
    }

    override fun toString(): String {
        return "Fade(alpha=" + this.alpha + ", animationSpec=" + this.animationSpec + ")"
    }
}
