package insets

import android.view.View
import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

/**
 * Hands the window's system bar insets to [listener] each time they reach this view (the reading
 * fragments pass them on to their onApplyWindowInsets). The insets go on to the view's children
 * unchanged.
 */
fun View.setWindowInsetsListener(listener: (Insets) -> Unit) {
    ViewCompat.setOnApplyWindowInsetsListener(this) { _, windowInsets ->
        listener(windowInsets.getInsets(WindowInsetsCompat.Type.systemBars()))
        windowInsets
    }
}

/**
 * Hands the window's system bar insets to [listener] in pixels each time they reach this view: the
 * top inset, the bottom inset, and the insets themselves (the reader's button keeps below the
 * status bar with the first). The insets go on unchanged.
 */
fun View.setWindowInsetsListener(listener: (top: Int, bottom: Int, insets: Insets) -> Unit) {
    ViewCompat.setOnApplyWindowInsetsListener(this) { _, windowInsets ->
        val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
        listener(insets.top, insets.bottom, insets)
        windowInsets
    }
}

/**
 * Hands the window's system bar insets to [listener] with the view each time they reach this view
 * (its callers name it app.util3.MiniplayerKt.setWindowInsetsListener: the advent calendar's
 * button keeps its margins from the insets). The insets go on unchanged.
 */
fun View.setWindowInsetsListener(listener: (View, Insets) -> Unit) {
    ViewCompat.setOnApplyWindowInsetsListener(this) { view, windowInsets ->
        listener(view, windowInsets.getInsets(WindowInsetsCompat.Type.systemBars()))
        windowInsets
    }
}
