/*
 * Delegates to animator.d with an m_2 built from this handler and the input. When a g1_2 value
 * read from sliderState.d is nonzero but below 0.001 in magnitude, it resets the slider through
 * sliderState.t. The animator's result is returned whether or not the reset runs.
 */
package app.coroutine2

import app.scroll.e1_2
import app.scroll.y1_2
import d0.f_2
import fs.e0_2
import app.dispatch7.m_2
import app.state.g1_2
import kotlin.math.abs
import app.coroutine2.b0_2
import app.coroutine2.o_2
import app.coroutine2.t_2

class SliderValueHandler(
    val animator: f_2,
    val sliderState: b0_2
) : e1_2 {

    override suspend fun a(available: y1_2, initialVelocity: Float): Float {
        val preConsumed = animator.d(available, initialVelocity, m_2(this, available, 9))
        val session = sliderState.d
        // A tiny leftover offset is snapped away.
        if ((session.d as g1_2).h() == 0f || !(abs((session.d as g1_2).h()) < 0.001)) {
            (session.d as g1_2).h()
        } else {
            // Read before t runs, so the reset receives it as its second argument.
            val freeSpace = sliderState.k()
            val shouldNotify = sliderState.k.b()
            if (shouldNotify) {
                val valueChangeListener = (sliderState.p.value as t_2).s
                e0_2.A(valueChangeListener, null, null, o_2(sliderState, null, 2), 3)
            }

            // Example: h() = 0.0004 reaches this reset, while h() = 0.5 or 0 skips it.
            sliderState.t(0f, freeSpace, false)
        }

        return preConsumed
    }
}
