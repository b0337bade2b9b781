package insets

import androidx.core.graphics.Insets

/**
 * A screen that lays itself out around the window's system bar insets; true when it has handled
 * them.
 */
interface WindowInsetsListener {
    fun onApplyWindowInsets(insets: Insets): Boolean
}
