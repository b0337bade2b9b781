package app.sheet

import app.navigation.args.m_2
import app.compose.content.e3_2
import app.state.b1_2
import androidx.compose.runtime.Composer
import app.state.w2
import app.compose.internal.c_2
import app.compose.internal.d_2
import app.executors.b_2
import app.saveable.f_2
import app.animation5.l_2
import y.y0_2

/**
 * Renders the content for one target entry. Outside a transition the entry
 * is looked up again in the visible entries and nothing is shown if it is
 * no longer there.
 */
class RouteContentRenderer(
    private val transitionState: y0_2,
    private val entry: m_2,
    holder: f_2,
    private val inProgress: b1_2,
    private val entries: w2,
) : (l_2, m_2, Composer, Int) -> Unit {
    private val holder: s1.d_2 = holder

    override fun invoke(scope: l_2, target: m_2, composer: Composer, changed: Int) {
        var current: m_2? = target
        val atEntry = transitionState.H.value == entry
        // While in progress, or when H already equals entry, target is used as given. Otherwise it
        // must still be among the visible entries, matched by equality, or nothing is drawn.
        if (!(inProgress.value as Boolean) && !atEntry) {
            current = (entries.value as List<m_2>).lastOrNull { target == it }
        }
        if (current == null) {
            // Each branch starts its own group key, and both close at the shared p(false) below.
            composer.startReplaceGroup(105930796)
        } else {
            composer.startReplaceGroup(-1520603531)
            val content: c_2 = d_2.e(-1263531443, e3_2(current, scope, 3), composer)
            b_2.c(current, holder, content, composer, 384)
        }
        composer.p(false)
    }
}
