/*
 * Kind 0 passes the semantics receiver and flag, as 1 or 0, to y_2.f. Any other kind casts the
 * argument to Boolean, ignores it, and returns the negated flag.
 */
package app.semantics

import c3.y_2

class FlagSemanticsLambda(
    @JvmField val kind: Int,
    @JvmField val flag: Boolean,
) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val semantics = p1 as c3.m_2
                y_2.f(
                    semantics,
                    if (flag) 1 else 0,
                )
                return Unit
            }
            else -> {
                val p1 = p1 as Boolean
                return !flag
            }
        }
    }
}
