/*
 * Fold step for CombinedPredicate.toString that builds a comma-separated list of modifier
 * elements.
 */
package functional

import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

class CommaJoiner(arity: Int) : Lambda<Any?>(arity), Function2 {

    override fun invoke(p1: Any?, p2: Any?): String {
        val acc = p1 as String
        val element = p2 as ModifierElement
        // An empty accumulator marks the first element, which is written with no leading comma.
        return if (acc.length == 0) element.toString() else "$acc, $element"
    }

    companion object {
        @JvmField
        val joiner = CommaJoiner(2)
    }
}
