package app.semantics

// ClickAreaLambda's kinds 0, 1, 3, 5 and 6 and its second constructor, moved aside unchanged so that
// kinds 2, 4, 7 and the default come in: they are compiled library code over shortened names that
// no file tells apart: 0 and 1 set Compose semantics properties (`c3.m_2` the receiver, `w_2.g`/`w_2.f`
// keys, `c3.c_2`/`c3.b_2` values), 3 is Compose foundation's lazy list nested prefetch (the snapshot
// helpers `app.playback.request.h_2`, the prefetch scope `k0.e0_2`), 5 and 6 map a `app.media.j_2`
// through `app.util3.lg_2` and `xa.m_2`; the constructor takes an `i0.x_2`. No file makes a
// ClickAreaLambda. Imports they need:
// import c3.w_2
// import k0.e0_2
// import app.playback.request.h_2
// import app.media.j_2
// import app.util3.lg_2

// ClickAreaLambda's second constructor:
    /**
     * This constructor always sets kind to 3 and does not keep owner.
     */
    constructor(owner: i0.x_2, value: Int) : this(value, 3)

// ClickAreaLambda.invoke, kind 0:
            0 -> {
                val semantics = p1 as c3.m_2
                w_2.g.a(semantics, c3.c_2(value, 0))
                return Unit
            }
// ClickAreaLambda.invoke, kind 1:
            1 -> {
                val semantics_1 = p1 as c3.m_2
                w_2.f.a(semantics_1, c3.b_2(value, -1))
                return Unit
            }
// ClickAreaLambda.invoke, kind 3:
            3 -> {
                val event = p1 as e0_2
                val snapshot = h_2.e()
                val observer = snapshot?.e()
                h_2.j(snapshot, h_2.f(snapshot), observer)
                // -1 means no count was set; two items are scheduled then
                val count = event.a.takeUnless { it == -1 } ?: 2
                // Positions are consecutive, starting at value. For example, value 5 with count 2
                // calls with 5 and then 6.
                for (offset in 0..<count) {
                    event.a(value + offset)
                }
                return Unit
            }
// ClickAreaLambda.invoke, kind 5:
            5 -> {
                val request = p1 as j_2
                return xa.m_2.d(lg_2.a(request.a, value))
            }
// ClickAreaLambda.invoke, kind 6:
            6 -> {
                val request_1 = p1 as j_2
                return xa.m_2.d(lg_2.a(request_1.a, value))
            }
