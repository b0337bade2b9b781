/*
 * Wraps MainActivityFunctionReference as a FunctionAdapter; adapters compare equal through their
 * delegate, and hashCode follows the delegate.
 */
package app.content2

import kotlin.jvm.internal.FunctionAdapter

class MainActivityFunctionAdapter : FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = MainActivityFunctionReference

    override fun equals(other: Any?): Boolean {
        if (other is MainActivityFunctionAdapter) {
            return MainActivityFunctionReference == other.getFunctionDelegate()
        }
        return false
    }

    override fun hashCode(): Int = getFunctionDelegate().hashCode()
}
