package app.util

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper

/**
 * Used by the toolbar: the activity this context is or wraps, or null (an application context).
 */
fun Context.findActivity(): Activity? {
    var context: Context? = this
    while (context is ContextWrapper) {
        if (context is Activity) return context
        context = context.baseContext
    }
    return null
}
