/*
 * Applies semantics to a receiver using a payload whose type is fixed by the constructor that
 * built the object. With the String constructor, before picks On or Off for w_2.I, after decides
 * whether y_2.a is called, and a non-null label is added. With the m_2 constructor, a j0_2 entry
 * is stored under k0_2.c and built from the selection's packed range: before picks start or end,
 * and after picks Left or Right.
 */
package app.semantics

import app.coroutines2.i0_2
import app.coroutines2.j0_2
import app.coroutines2.k0_2
import app.coroutines2.m_2
import c3.w_2
import c3.y_2
import q0.d0_2

class StateSemanticsLambda : (Any?) -> Any? {
    /**
     * Set only by the constructors: 0 means value holds a String?, and 1 means it holds an m_2.
     * invoke casts value according to this, so the two must stay in step.
     */
    @JvmField val kind: Int
    @JvmField val value: Any?
    @JvmField val before: Boolean
    @JvmField val after: Boolean

    constructor(value: String?, before: Boolean, after: Boolean) : super() {
        kind = 0
        this.value = value
        this.before = before
        this.after = after
    }

    constructor(value: m_2, before: Boolean, after: Boolean) : super() {
        kind = 1
        this.value = value
        this.before = before
        this.after = after
    }

    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val securePinFieldLabel = value as String?
                val semantics = p1 as c3.m_2
                y_2.h(semantics, 3)
                val value = if (before) e3.a_2.On else e3.a_2.Off
                w_2.I.a(semantics, value)
                if (after) y_2.a(semantics)
                securePinFieldLabel?.let { y_2.e(semantics, it) }
                return Unit
            }
            else -> {
                val selection = value as m_2
                val p1 = p1 as c3.m_2
                // The packed range is passed through unchanged and is also tested against the
                // marker below.
                val selectionRange = selection.a()
                p1.j(
                    k0_2.c,
                    j0_2(
                        if (before) d0_2.SelectionStart else d0_2.SelectionEnd,
                        selectionRange,
                        if (after) i0_2.Left else i0_2.Right,
                        // true when the packed position is not the unspecified marker
                        (0x7fffffff7fffffffL and selectionRange) != 9205357640488583168L
                    )
                )
                return Unit
            }
        }
    }
}
