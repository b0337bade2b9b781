/*
 * Reads a property reference's current value as a Float and compares wrappers by the reference
 * they hold.
 */
package app.ui2

import kotlin.jvm.internal.FunctionAdapter

class FloatStateWrapper(
    val state: kotlin.reflect.KProperty0<*>,
) : FunctionAdapter {

    fun readFloat(): Float {
        // Any Number works, so an Int 3 reads as 3.0f; a non-Number value throws
        // ClassCastException.
        return (state.get() as Number).toFloat()
    }

    override fun getFunctionDelegate(): Function<*> {
        return state
    }

    override fun equals(other: Any?): Boolean {
        if (other is FloatStateWrapper) {
            val otherDelegate = other.getFunctionDelegate()
            return state.equals(otherDelegate)
        }
        return false
    }

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }
}
