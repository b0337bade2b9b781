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
                val r = p1 as j1.r_2
                val num = (p2 as Number).toInt()
                if (r.N(num and 1, (num and 3) != 2)) {
                    // Builds the row modifier in a fixed order. Reordering these calls changes
                    // which size and padding apply to the content.
                    val b = d_2.e(
                        androidx.compose.foundation.layout.a_2.g(
                            r3.q_2.k(d_2.d(v1.m_2.b, 1f), g0.y1_2(gl, 1)),
                            bounds
                        ),
                        r_2.a
                    )
                    val n1 = g0.l1_2.a(g0.i_2.a, v1.c_2.O, r, 54)
                    val hash = ls.j_2.z(r.T)
                    val locals = r.l()
                    val materialized = r3.q_2.s(r, b)
                    val factory = u2.k.b
                    // Emit the layout node, then set its measure policy, locals, key hash and modifier.
                    r.a0()
                    if (r.S) {
                        r.k(factory)
                    } else {
                        r.k0()
                    }
                    j1.y_2.z(u2.k.f, r, n1)
                    j1.y_2.z(u2.k.e, r, locals)
                    val setHash = u2.k.g
                    if (r.S || r.K() != hash) {
                        ny.b_2.B(hash, r, hash, setHash)
                    }
                    j1.y_2.z(u2.k.d, r, materialized)
                    content.f(g0.p1_2.a, r, 6)
                    r.p(true)
                } else {
                    r.Q()
                }
            }

            else -> {
                val r = p1 as j1.r_2
                val num = (p2 as Number).toInt()
                if (r.N(num and 1, (num and 3) != 2)) {
                    val local = d0_2.a
                    val color = (r.j(f0_2.a) as c2.w_2).a
                    // Picks 0.74f when the color contrasts with the theme and 0.6f otherwise. For
                    // example, light with luminance 0.8 gives 0.74f, light with 0.3 gives 0.6f,
                    // and dark with 0.3 gives 0.74f.
                    val light = (r.j(x_2.a) as w_2).h()
                    val a = local.a(
                        if (if (light) c2.o0_2.n(color) > 0.5 else c2.o0_2.n(color) < 0.5) 0.74f else 0.6f
                    )
                    val e = r1.d_2.e(
                        597057613,
                        PlayerBoxLambda(gl, bounds, content, 0),
                        r
                    )
                    j1.y_2.a(a, e, r, 56)
                } else {
                    r.Q()
                }
            }
        }
        return Unit
    }
}
