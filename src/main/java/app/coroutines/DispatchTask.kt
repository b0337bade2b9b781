@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.coroutines

import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavigatorState
import androidx.compose.runtime.MutableState

/**
 * Runs one of several small actions picked by kind; first and second must have the types each
 * branch casts them to, or the cast throws.
 */
class DispatchTask(val first: Any?, val second: Any?, val kind: Int) : () -> Any? {
    override fun invoke(): Any? {
        when (kind) {
            1 -> {
                (first as NavigatorState).pop(second as NavBackStackEntry, false)
                return Unit
            }
            else -> {
                val state = first as MutableState<Any?>
                val action = second as () -> Any?
                state.value = null
                action.invoke()
                return Unit
            }
        }
    }
}
