package app.dispatch7

import androidx.lifecycle.LifecycleOwner
import app.content2.LifecycleProperty

/**
 * Held nowhere in the first commit; written from its caller (app.content2.LifecycleProperty, kind
 * 16): what a fragment's view lifecycle owner is handed to. Kind 16 has the property observe the
 * lifecycle of each view the fragment gets (none, when the view is gone: nothing to observe).
 * Another kind throws AssertionError, as a kind without a case does.
 */
class FragmentCallbacks(
    @JvmField val kind: Int,
    @JvmField val target: Any?,
) : (LifecycleOwner?) -> Unit {
    override fun invoke(owner: LifecycleOwner?) {
        when (kind) {
            16 -> owner?.lifecycle?.addObserver(target as LifecycleProperty<*>)
            else -> throw AssertionError(kind)
        }
    }
}
