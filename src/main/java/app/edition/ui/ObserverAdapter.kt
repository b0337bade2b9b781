package app.edition.ui

import androidx.lifecycle.Observer

/**
 * Held nowhere in the first commit; written from its caller (app.content2.LifecycleProperty, kind
 * 5): a LiveData observer that hands each value to [block]. [flag] is kept as given; kind 5 does
 * not read it. Another kind throws AssertionError, as a kind without a case does.
 */
class ObserverAdapter<T>(
    @JvmField val kind: Int,
    @JvmField val block: (T) -> Unit,
    @JvmField val flag: Boolean,
) : Observer<T> {
    override fun onChanged(value: T) {
        when (kind) {
            5 -> block(value)
            else -> throw AssertionError(kind)
        }
    }
}
