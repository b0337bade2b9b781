package viewbinding

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import kotlin.jvm.functions.Function0
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * The value that [create] makes, kept in the holder that [holder] gives until that holder is
 * cleared (used by OverlayBottomSheetFragment's binding).
 */
class LazyViewModel<T>(private val create: Function0<Any>, private val holder: Function0<Any>) : ReadOnlyProperty<Any?, T> {
    private var held: ViewModelHolder? = null

    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: Any?, property: KProperty<*>): T {
        // A cleared holder (its view destroyed) gives way to a new one, for the next view.
        val current = held?.takeUnless { it.cleared } ?: (holder.invoke() as ViewModelHolder).also { held = it }
        return (current.value ?: create.invoke().also { current.value = it }) as T
    }
}

/** A value that a view lifecycle holds ([kind] 0: the binding). */
class ViewModelHolder(val kind: Int, var cleared: Boolean) {
    var value: Any? = null
}

/** Clears [holder] when its lifecycle is destroyed. */
class ViewModelCallback(val kind: Int, private val holder: ViewModelHolder) : DefaultLifecycleObserver {
    override fun onDestroy(owner: LifecycleOwner) {
        holder.value = null
        holder.cleared = true
    }
}
