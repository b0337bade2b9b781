/*
 * Single-argument callback with two behaviours chosen by kind: kind 0 marks the owner dirty and
 * runs its onClick callback, while any other kind draws the owner's block with the canvas moved by
 * the owner's offsets.
 */
package app.vector

import androidx.fragment.app.v0_2
import app.coroutines.StringUtils
import account.f1_2
import app.draw.d_2

internal class StrokeAction(
    private val kind: Int,
    private val owner: VectorOwner
) : kotlin.jvm.functions.Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                p1 as VectorPainter
                owner.dirty = true
                (owner.onClick as kotlin.jvm.functions.Function0<*>).invoke()
            }
            else -> {
                p1 as d_2
                val block = owner.block
                val left = owner.offsetX
                val top = owner.offsetY
                val canvasState: f1_2 = p1.V()
                // The save count is taken before the canvas is changed so it can be restored to
                // exactly this state afterwards.
                val saveCount: Long = canvasState.n()
                canvasState.m().f()
                // Restoring in finally keeps the offset from leaking onto later drawing, even if
                // block.draw throws.
                try {
                    (canvasState.G as v0_2).o(left, top, 0L)
                    block.draw(p1)
                } finally {
                    StringUtils.restore(canvasState, saveCount)
                }
            }
        }
        return Unit
    }
}
