package app.system

import androidx.activity.ComponentActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import insets.ScreenInsets

/**
 * Used by its subclass (AchievementsBoardActivity, whose content is set with Compose and which
 * overrides applyInsets): an activity with Compose content that is handed the window's system bar
 * insets each time they are applied to its content.
 */
abstract class ComposeActivity : ComponentActivity() {

    abstract fun applyInsets(insets: ScreenInsets)

    override fun onContentChanged() {
        super.onContentChanged()
        ViewCompat.setOnApplyWindowInsetsListener(findViewById<android.view.View>(android.R.id.content)!!) { _, windowInsets ->
            val bars = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
            applyInsets(ScreenInsets(bars.left, bars.top, bars.right, bars.bottom))
            windowInsets
        }
    }
}
