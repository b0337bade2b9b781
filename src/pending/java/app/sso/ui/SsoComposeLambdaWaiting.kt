package app.sso.ui

// SsoComposeLambda's modes that wait: compose-ui's internals under shortened names (1: a popup's
// reusable content host over `s2.d0_2`; 2: the popup layout `v3.w_2` and its semantics and size
// callback, private in the library; the default: `r3.q_2.d` over `tb.a_2`), and its node handler
// (`c3.r_2`, `x1.c_2`, `v2.n2_2`), held nowhere; compose-ui serves them.
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReusableContentHost
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.semantics.semantics

internal class SsoComposeLambdaWaiting(private val mode: Int, private val first: Any?, private val second: Any?) {
    @Composable
    operator fun invoke() {
        when (mode) {
            1 -> {
                val active = (first as s2.d0_2).g.value
                // While active is false, the content is deactivated rather than disposed, and its
                // nodes are reused once it turns true.
                ReusableContentHost(active) {
                    (second as @Composable () -> Unit).invoke()
                }
            }

            2 -> {
                val popupLayout = first as v3.w_2
                val semanticsProperties = remember { v3.c_2.J }
                val sizeCallback = remember(popupLayout) { v3.i_2(popupLayout, 1) }
                // The second argument is 1 only once popupLayout can calculate its position, and 0
                // before that.
                val modifier = r3.q_2.f(
                    androidx.compose.ui.layout.a_2.c(
                        Modifier.semantics(properties = semanticsProperties),
                        sizeCallback
                    ),
                    if (popupLayout.canCalculatePosition) 1f else 0f
                )
                val content = (second as State<@Composable () -> Unit>).value
                val measurePolicy = remember { v3.e_2.c }
                Layout(
                    content = content,
                    modifier = modifier,
                    measurePolicy = measurePolicy
                )
            }

            else -> {
                r3.q_2.d(first as tb.a_2, second as Modifier)
            }
        }
    }

    // Handles a node only when its id is not known yet
    fun invoke(id: Int, node: c3.r_2) {
        val target = second as x1.c_2
        val alreadyKnown = (first as v2.n2_2).b.b(node.g)
        // Only unknown ids are handed to target, and target.L is signalled only after h has run.
        if (!alreadyKnown) {
            target.h(id, node)
            target.L.f(Unit)
        }
    }
}
