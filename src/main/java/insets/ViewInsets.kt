package insets

import android.view.View
import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

/**
 * Hands the window's system bar insets to [listener] each time they reach this view (held nowhere
 * in the first commit; the reading fragments pass them on to their onApplyWindowInsets). The
 * insets go on to the view's children unchanged.
 */
fun View.setWindowInsetsListener(listener: (Insets) -> Unit) {
    ViewCompat.setOnApplyWindowInsetsListener(this) { _, windowInsets ->
        listener(windowInsets.getInsets(WindowInsetsCompat.Type.systemBars()))
        windowInsets
    }
}
