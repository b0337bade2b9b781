package app.player.audio

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.view.View
import androidx.navigation.NavController
import androidx.navigation.R
import java.lang.ref.WeakReference

/**
 * The kind fixed at construction picks one branch, and each branch casts p0 to the type it expects,
 * so an argument of the wrong type throws ClassCastException. The other kinds wait in
 * ActionLambdaWaiting.kt.
 */
class ActionLambda(val kind: Int) : (Any?) -> Any? {
    override fun invoke(p0: Any?): Any? {
        when (kind) {
            3 -> {
            val context = p0 as Context
            val wrapper = context as? ContextWrapper
            // Yields null for a context that is not a ContextWrapper, so a caller walking base
            // contexts stops there.
            return wrapper?.baseContext
        }
            4 -> {
            val context = p0 as Context
            return context as? Activity
        }
            6 -> {
            val view = p0 as View
            return view.parent as? View
        }
            7 -> {
            val view = p0 as View
            val tag = view.getTag(R.id.nav_controller_view_tag)
            // The tag holds the controller either directly or through a weak reference
            var controller: NavController? = null
            if (tag is WeakReference<*>) {
                controller = tag.get() as NavController?
            } else if (tag is NavController) {
                controller = tag
            }
            // Null when the tag is missing, has another type, or is a weak reference that was
            // cleared.
            return controller
        }
            11 -> {
            val value = p0 as Int
            return value
        }
            // Null and empty strings both count as absent.
            24 -> return !(p0 as String?).isNullOrEmpty()
            26 -> return (p0 as List<*>).isNotEmpty()
            // The kinds in ActionLambdaWaiting.kt.
            0, 1, 2, 5, 8, 9, 10, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22, 23, 25, 27, 28 -> throw AssertionError(kind)
            else -> return (p0 as List<*>).isNotEmpty()
        }
    }

}
