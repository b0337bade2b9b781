/*
 * Predicate that is true for any element that is not a ComposedElement.
 */
package functional

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

class NotInstancePredicate(arity: Int) : Lambda<Any?>(arity), Function1 {

    /**
     * A null element also gives true, because null is not a ComposedElement.
     */
    override fun invoke(p1: Any?): Boolean = (p1 as ModifierElement?) !is ComposedElement

    companion object {
        @JvmField
        val instance = NotInstancePredicate(1)
    }
}
