package app.content2

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.edition.ui.ObserverAdapter
import app.dispatch7.FragmentCallbacks
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty
import androidx.viewbinding.ViewBinding

/** Lazily creates a value from the fragment's view and clears it when the view lifecycle is destroyed. */
class LifecycleProperty<T : ViewBinding>(
    private val fragment: Fragment,
    private val initializer: (View) -> T,
) : ReadOnlyProperty<Fragment, T?>, DefaultLifecycleObserver {

    /**
     * Cleared in onDestroy so the next read builds a fresh value from the current view.
     */
    var value: T? = null
    var lifecycleOwner: LifecycleOwner? = null

    init {
        // The fragment is the owner, so this observation stops when the fragment itself is
        // destroyed.
        fragment.viewLifecycleOwnerLiveData.observe(
            fragment,
            ObserverAdapter(5, FragmentCallbacks(16, this), false),
        )
    }

    override fun getValue(thisRef: Fragment, property: KProperty<*>): T? {
        value?.let { return it }
        // requireView throws IllegalStateException when there is no view; reads then return null
        // and cache nothing.
        return try {
            val created = initializer(fragment.requireView())
            value = created
            created
        } catch (e: IllegalStateException) {
            // The view is not available (yet or anymore).
            null
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        value = null
    }
}
