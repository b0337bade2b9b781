package app.content2

import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

/**
 * Held nowhere in the first commit; written from its callers (the puzzle fragments:
 * `val binding: XxxBinding? by ComposeUtils.lifecycleProperty(this, XxxBindingProvider)`): a
 * fragment's view binding, made from its view on first read and dropped with the view.
 */
object ComposeUtils {
    fun <T : ViewBinding> lifecycleProperty(fragment: Fragment, initializer: (View) -> T): LifecycleProperty<T> =
        LifecycleProperty(fragment, initializer)
}
