/*
 * Calls y_2.h with 0 on the receiver, calls y_2.e only for a non-null label, and calls y_2.a only
 * when not enabled.
 */
package app.semantics

import c3.y_2

class LabelSemanticsLambda(
    @JvmField val label: String?,
    @JvmField val enabled: Boolean,
) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        val semantics = p1 as c3.m_2
        y_2.h(semantics, 0)
        label?.let { y_2.e(semantics, it) }
        if (!enabled) y_2.a(semantics)
        return Unit
    }
}
