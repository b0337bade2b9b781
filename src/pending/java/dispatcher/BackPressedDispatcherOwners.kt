package dispatcher

import android.content.ContextWrapper
import android.view.View
import androidx.activity.OnBackPressedDispatcherOwner
import androidx.activity.R
import androidx.compose.runtime.Composable
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.core.viewtree.getParentOrViewTreeDisjointParent

/**
 * Defaults to null so resolution falls through to the view tree and then the context.
 */
val LocalDispatcherOwner = compositionLocalOf<OnBackPressedDispatcherOwner?> { null }
@Composable
fun resolveDispatcherOwner(): OnBackPressedDispatcherOwner? {
    // first attempt resolving local composition providing BackPressedOwner
    LocalDispatcherOwner.current?.let { return@resolveDispatcherOwner it }

    // navigate up the view tree and retrieve the BackPressedOwner set on a view
    var view: View? = LocalView.current
    while (view != null) {
        (view.getTag(R.id.view_tree_on_back_pressed_dispatcher_owner) as? OnBackPressedDispatcherOwner)
            ?.let {
                return@resolveDispatcherOwner it
            }
        // Also steps to disjoint parents, so views in a separately attached tree are still
        // searched.
        view = view.getParentOrViewTreeDisjointParent() as? View
    }

    // finally navigate to parents of type BackPressedOwner, potentially within a ContextWrapper
    var context = LocalContext.current
    // Unwraps ContextWrapper layers; the first non-wrapper base context ends the search.
    while (context is ContextWrapper) {
        when (context) {
            is OnBackPressedDispatcherOwner -> return context
            else -> context = context.baseContext
        }
    }
    // No composition local, view tag or context supplied an owner.
    return null
}
