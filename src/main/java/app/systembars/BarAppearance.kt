package app.systembars

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.view.View
import android.view.Window
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalView
import androidx.core.view.WindowCompat
import theme.AppTheme

// Used by achievements.ui.ResultContent's profile edit content, which updates the bars to the
// appearance it is given.

/** How the window's system bars look: light (dark icons) or dark (light icons). */
enum class BarAppearance { Light, Dark }

/** Sets the look of the system bars of the window that shows [view]. */
class BarController(private val window: Window?, private val view: View) {
    fun update(appearance: BarAppearance) {
        val window = window ?: return
        WindowCompat.getInsetsController(window, view).apply {
            isAppearanceLightStatusBars = appearance == BarAppearance.Light
            isAppearanceLightNavigationBars = appearance == BarAppearance.Light
        }
    }
}

/** The controller of the current window's system bars. */
val AppTheme.barController: BarController
    @Composable get() {
        val view = LocalView.current
        val activity = generateSequence<Context>(view.context) { (it as? ContextWrapper)?.baseContext }.filterIsInstance<Activity>().firstOrNull()
        return BarController(activity?.window, view)
    }
