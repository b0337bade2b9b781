package app.sheet

import app.navigation.args.m_2
import kotlinx.coroutines.CoroutineScope
import y.n0_2
import y.q1_2
import y.s0_2
import y.y0_2

/**
 * Moves the transition state to [fraction]; at zero it snaps the state to
 * [entry] unless both of its values already equal it.
 */
class OffsetSettler(
    private val fraction: Float,
    private val transitionState: y0_2,
    private val entry: m_2,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // A negative fraction matches neither branch and changes nothing.
        if (fraction > 0.0f) {
            transitionState.V1(fraction, transitionState.G.value)
        }
        if (fraction == 0.0f) {
            val transition: q1_2? = transitionState.J
            if (transition != null) {
                // No snap is started when there is no transition or both values already equal
                // entry.
                if (transitionState.H.value != entry || transitionState.G.value != entry) {
                    n0_2.a(transitionState.P, s0_2(transitionState, entry, transition, null))
                }
            }
        }
    }
}
