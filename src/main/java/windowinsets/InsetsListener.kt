package windowinsets

import android.view.Window
import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

/**
 * Held nowhere in the first commit (its caller, HeaderConfigurationDialogFragment, names it
 * WindowHelper.setInsetsListener); written from that caller: [listener] gets the system bars'
 * insets of [window] each time they are applied.
 */
fun setInsetsListener(window: Window, listener: (Insets) -> Unit) {
    ViewCompat.setOnApplyWindowInsetsListener(window.decorView) { view, insets ->
        listener(insets.getInsets(WindowInsetsCompat.Type.systemBars()))
        ViewCompat.onApplyWindowInsets(view, insets)
    }
}
