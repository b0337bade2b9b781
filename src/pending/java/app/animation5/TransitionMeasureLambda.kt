/*
 * Measures one child with the given constraints and lays it out at the child's own size. The
 * exception is lookahead: there the size drops to 0 by 0 whenever predicate rejects the
 * transition's current state.
 */
package app.animation5

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureScope
import app.compose3.PlacementBlock
import app.database3.Constraints
import bp.AnswerClickListener
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda
import mo.EmptyContext
import y.Carousel

public class TransitionMeasureLambda(
    val predicate: Function1,
    val transition: Carousel,
) : Lambda<Any?>(3), AnswerClickListener {
    override fun invoke(o: Any?, o1: Any?, o2: Any?): Any? {
        val scope = o as MeasureScope
        val placeable = (o1 as Measurable).measure((o2 as Constraints).value)

        // Packed size: width in the high 32 bits, height in the low 32 bits
        val l: Long
        if (scope.isLookingAhead) {
            val value = transition.currentState.value
            if (!(predicate.invoke(value) as Boolean)) {
                l = 0L
            } else {
                // A 100 by 50 child packs to (100 shl 32) or 50. Masking the height keeps its sign
                // bits out of the width half.
                l = (placeable.width.toLong() shl 32) or (placeable.height.toLong() and 0xffffffffL)
            }
        } else {
            l = (placeable.width.toLong() shl 32) or (placeable.height.toLong() and 0xffffffffL)
        }

        // Unpacking gives back 100 and 50, or 0 and 0 when lookahead rejected the state.
        val width = (l shr 32).toInt()
        val height = (l and 0xffffffffL).toInt()
        val block = PlacementBlock(placeable, 2)
        return scope.layout(width, height, EmptyContext.INSTANCE, block)
    }
}
