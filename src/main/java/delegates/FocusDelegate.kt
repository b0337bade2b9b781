package delegates

import android.view.View

/**
 * Told each time a view of a temptation gains or loses focus.
 */
interface FocusDelegate {
    fun onFocusUpdate(focusedView: View, hasFocus: Boolean)
}
