/*
 * Holds the density, layout direction, canvas and packed size that a drawing scope reads; all four
 * are mutable fields exposed directly to Java.
 */
package app.draw

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import app.di2.LayoutIntrinsics
import app.geometry.SizeKt
import app.graphics.Canvas2

class DrawParams(
    @JvmField var density: Density,
    @JvmField var layoutDirection: LayoutDirection,
    @JvmField var canvas: Canvas2,
    @JvmField var size: Long,
) {

    /**
     * Sizes are compared with SizeKt.sizesEqual rather than as raw longs. The same four fields are
     * mixed in hashCode, so changes here must be mirrored there.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other is DrawParams) {
            return density == other.density &&
                layoutDirection == other.layoutDirection &&
                canvas == other.canvas &&
                SizeKt.sizesEqual(size, other.size)
        }
        return false
    }

    override fun hashCode(): Int {
        var result = density.hashCode()
        result = 31 * result + layoutDirection.hashCode()
        result = 31 * result + canvas.hashCode()
        result = 31 * result + LayoutIntrinsics.hashLong(size)
        return result
    }

    override fun toString(): String =
        "DrawParams(density=$density, layoutDirection=$layoutDirection," +
            " canvas=$canvas, size=${SizeKt.sizeToString(size)})"
}
