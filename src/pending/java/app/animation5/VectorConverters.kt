/*
 * Converts a value by mode: 0 casts it to Boolean, 1 returns it as is, 2 turns an IntSize into an
 * Offset, and any other mode turns an Offset into an IntSize. Four shared instances cover these
 * modes.
 */
package app.animation5

import kotlin.jvm.functions.Function1
import c2.BorderStroke
import c2.IntSize
import kotlin.jvm.internal.Lambda
import y.Offset

public class VectorConverters(arity: Int, val mode: Int) : Lambda<Any?>(arity), Function1<Any?, Any?> {
    override fun invoke(o: Any?): Any? {
        when (this.mode) {
            // Modes 0 and 2 and the last branch throw on input of the wrong type, while mode 1
            // accepts anything.
            0 -> return (o as Boolean)
            1 -> return o
            2 -> {
                val packed = (o as IntSize).packedValue
                // A size of 30 by 20 becomes Offset(30f, 20f).
                return Offset(IntSize.width(packed).toFloat(), IntSize.height(packed).toFloat())
            }
            else -> {
                val offset = o as Offset
                return IntSize(BorderStroke.pack(offset.x, offset.y))
            }
        }
    }

    companion object {
        @JvmField
        val booleanConverter: VectorConverters = VectorConverters(1, 0)

        @JvmField
        val identityConverter: VectorConverters = VectorConverters(1, 1)

        @JvmField
        val offsetConverter: VectorConverters = VectorConverters(1, 2)

        @JvmField
        val sizeConverter: VectorConverters = VectorConverters(1, 3)
    }
}
