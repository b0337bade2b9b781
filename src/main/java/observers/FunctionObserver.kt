package observers

import androidx.lifecycle.Observer

/**
 * Each value is handed to [function] ([kind] 1 is the one made) (used by app.coroutines4's
 * ReaderViewModel, which observes its sources with it).
 */
class FunctionObserver<T>(private val function: (T) -> Unit, @Suppress("unused") private val kind: Int) : Observer<T> {
    override fun onChanged(value: T) = function(value)
}
