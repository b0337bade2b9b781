package observers

import androidx.lifecycle.Observer

/**
 * Held nowhere in the first commit; written from app.coroutines4's ReaderViewModel, which observes
 * its sources with it: each value is handed to [function] ([kind] 1 is the one made).
 */
class FunctionObserver<T>(private val function: (T) -> Unit, @Suppress("unused") private val kind: Int) : Observer<T> {
    override fun onChanged(value: T) = function(value)
}
