/*
 * Wraps a one-argument function as a lifecycle Observer and passes each changed value to it.
 * Equality and hashing follow the wrapped function, so two wrappers around the same function
 * compare equal.
 */
package app.reader.panel

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class ForwardingObserver(val delegate: Function1<Any?, Any?>, val kind: Int) : Observer<Any?>, FunctionAdapter {
  override fun onChanged(value: Any?) {
    when (kind) {
      0 -> delegate.invoke(value)
      else -> delegate.invoke(value)
    }
  }

  override fun equals(other: Any?): Boolean {
    when (kind) {
      // Only another Observer that also exposes a function delegate can compare equal.
      0 -> return if (other is Observer<*> && other is FunctionAdapter) delegate == other.getFunctionDelegate() else false
      else -> return if (other is Observer<*> && other is FunctionAdapter) delegate == other.getFunctionDelegate() else false
    }
  }

  override fun getFunctionDelegate(): Function<*> {
    when (kind) {
      0 -> return delegate
      else -> return delegate
    }
  }

  override fun hashCode(): Int {
    when (kind) {
      0 -> return delegate.hashCode()
      else -> return delegate.hashCode()
    }
  }
}
