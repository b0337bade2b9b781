/*
 * Wraps a function as a LiveData observer: onChanged passes each value to the function, and
 * equality is matched against the delegate of any other function-backed observer.
 */
package app.norsalor

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

// Observer backed by a function; equality and hash follow the wrapped function.
class CallbackObserver(
    val delegate: (Any?) -> Any?,
    val kind: Int,
) : Observer<Any?>, FunctionAdapter {

    override fun onChanged(value: Any?) {
        delegate(value)
    }

    override fun getFunctionDelegate(): Function<*> = delegate
    override fun equals(other: Any?): Boolean {
        // The kind field takes no part in equality or hash.
        return (other is Observer<*> && other is FunctionAdapter) &&
            delegate == other.functionDelegate
    }

    override fun hashCode(): Int {
        return delegate.hashCode()
    }
}
