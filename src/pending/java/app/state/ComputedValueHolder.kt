/*
 * Wraps a function and applies it to a given scope to produce its value; equality and hash depend
 * only on the function object.
 */
package app.state

import kotlin.jvm.functions.Function1

internal class ComputedValueHolder<T>(val compute: Function1<q1_2, T>) : z2_2<T> {
    override fun a(scope: q1_2): T =
        compute
            .invoke(scope)
            .let {
                // The cast to the type parameter is erased, so no type check happens here.
                @Suppress("UNCHECKED_CAST")
                it as T
            }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ComputedValueHolder<*>) return false

        if (compute != other.compute) return false

        return true
    }

    override fun hashCode(): Int {
        return compute.hashCode()
    }

    override fun toString(): String {
        return "ComputedValueHolder(compute=$compute)"
    }
}
