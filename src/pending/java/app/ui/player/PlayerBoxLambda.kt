/*
 * Emits a player row through Compose's node API; kind picks one of two paths. Kind 0 builds a
 * modifier chain from gl and bounds, creates or reuses a layout node, applies its setters and
 * calls content inside it. Any other kind reads two composition locals, turns them into 0.74f or
 * 0.6f, and hands that with a fresh kind-0 instance of this class to j1.y_2.a.
 */
package app.ui.player

import androidx.compose.foundation.layout.d_2

/**
 * Kind 0 lays out the content in a row; any other kind wraps that row in a composition local
 * whose value depends on the luminance of the current color.
 */
class PlayerBoxLambda(
    val gl: g0.w1_2,
    val bounds: g0.g1_2,
    val content: r1.c_2,
    val kind: Int,
) : (Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            0 -> {
                val r = p1 as androidx.compose.runtime.Composer
                val num = (p2 as Number).toInt()
                if (r.N(num and 1, (num and 3) != 2)) {
                    // The chain is built inside out: Modifier with 1f, then the element from gl,
                    // then bounds, then r_2.a; each call wraps the previous one, so reordering the
                    // nesting changes the chain's order.
                    val b = d_2.e(
                        androidx.compose.foundation.layout.a_2.g(
                            r3.q_2.k(d_2.d(androidx.compose.ui.Modifier, 1f), g0.y1_2(gl, 1)),
                            bounds
                        ),
                        r_2.a
                    )
                    val n1 = g0.l1_2.a(g0.i_2.a, v1.c_2.O, r, 54)
                    val hash = ls.j_2.z(r.T)
                    val locals = r.currentCompositionLocalMap
                    val materialized = r3.q_2.s(r, b)
                    val factory = androidx.compose.ui.node.ComposeUiNode.Constructor
                    // Emit the layout node, then set its measure policy, locals, key hash and modifier.
                    r.startReusableNode()
                    // Composer.createNode makes a new node on first composition; useNode reuses
                    // the existing node on recomposition.
                    if (r.inserting) {
                        r.createNode(factory)
                    } else {
                        r.useNode()
                    }
                    j1.y_2.z(androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy, r, n1)
                    j1.y_2.z(androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals, r, locals)
                    val setHash = androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash
                    if (r.inserting || r.rememberedValue() != hash) {
                        ny.b_2.B(hash, r, hash, setHash)
                    }
                    j1.y_2.z(androidx.compose.ui.node.ComposeUiNode.SetModifier, r, materialized)
                    content.f(g0.p1_2.a, r, 6)
                    r.p(true)
                } else {
                    r.skipToGroupEnd()
                }
            }

            else -> {
                val r = p1 as androidx.compose.runtime.Composer
                val num = (p2 as Number).toInt()
                if (r.N(num and 1, (num and 3) != 2)) {
                    val local = d0_2.a
                    val color = (r.consume(f0_2.a) as c2.w_2).a
                    val light = (r.consume(x_2.a) as w_2).h()
                    // The threshold flips with light. For example, light true and n(color) 0.8
                    // gives 0.74f, light true and 0.3 gives 0.6f, and light false and 0.3 gives
                    // 0.74f.
                    val a = local.a(
                        if (if (light) c2.o0_2.n(color) > 0.5 else c2.o0_2.n(color) < 0.5) 0.74f else 0.6f
                    )
                    // The fresh kind-0 instance shares gl, bounds and content, so only this branch
                    // adds the value a around the same row.
                    val e = r1.d_2.e(
                        597057613,
                        PlayerBoxLambda(gl, bounds, content, 0),
                        r
                    )
                    j1.y_2.a(a, e, r, 56)
                } else {
                    r.skipToGroupEnd()
                }
            }
        }
        return Unit
    }
}
