/*
 * Composable callable that passes n_2.a a modifier chain built from d_2, h_2 and a_2 calls, with
 * the single color used at two positions, 0 and 0.75.
 */
package ui.animation

import androidx.compose.foundation.a_2
import androidx.compose.foundation.layout.d_2
import c2.w_2
import app.ui.compose.n_2
import androidx.compose.runtime.Composer
import app.playback.request.h_2
import functional.m_2
import app.animation5.a0_2
import y9.d0_2

class FadeInAnimation(val color: Long) : (a0_2, Composer, Int) -> Unit {
    override operator fun invoke(scope: a0_2, composer: Composer, changed: Int) {
        // d_2.d with 1f and AuthIntentFactory.size start the chain, and color enters twice, paired
        // with 0f and with 0.75f.
        n_2.a(
            a_2.a(
                d_2.e(d_2.d(m_2.b, 1f), AuthIntentFactory.size),
                h_2.l(d0_2.G(arrayOf(w_2(w_2.b(0f, color)), w_2(w_2.b(0.75f, color))))),
                null,
                6,
            ),
            composer,
            0,
        )
    }
}
