package compose.indication

import app.coroutines.u_2
import androidx.fragment.app.v0_2
import app.flow2.i_2
import kotlinx.coroutines.launch
import u2.k0_2
import u2.q_2
import functional.o_2
import y.c_2
import y9.d0_2

class BounceIndicationNode(
    val interactionSource: i_2,
    val pressScaleMode: Int
) : o_2(), q_2 {

    val bounceScale = c_2.a(1.0F)

    var pressPosition: b2.b_2? = null

    override fun Y(releasable: k0_2) {
        val drawScope = releasable.E
        val scale = (bounceScale.e() as Number).toFloat()

        // Without a recorded press position, the scale pivot comes from the current draw size.
        val position = pressPosition?.a ?: d0_2.y(drawScope.F.n())

        val drawContext = drawScope.F
        val previousSize = drawContext.n()
        drawContext.m().f()
        // The saved size is restored in finally, so it is put back even if drawing the content
        // throws.
        try {
            (drawContext.G as v0_2).o(scale, scale, position)
            releasable.b()
        } finally {
            u_2.y(drawContext, previousSize)
        }
    }

    override fun q0() {
        m0().launch {
        }
    }

    override fun J() = Unit
}
