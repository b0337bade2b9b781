package windowinsets

import android.view.View
import android.view.Window
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding

/**
 * The window draws under the system bars, and the root that [root] gives (none once the view is
 * gone) takes the navigation bar's height as its bottom padding, so its last rows stay above it
 * (used by AchievementDetailsFragment: a bottom sheet's window, with its content's root).
 */
fun Window.configureForEdgeToEdge(root: () -> View?) {
    WindowCompat.setDecorFitsSystemWindows(this, false)
    ViewCompat.setOnApplyWindowInsetsListener(decorView) { view, insets ->
        root()?.updatePadding(bottom = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom)
        ViewCompat.onApplyWindowInsets(view, insets)
    }
}
