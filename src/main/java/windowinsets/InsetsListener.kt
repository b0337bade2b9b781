package windowinsets

import android.view.Window
import androidx.core.graphics.Insets
import app.system.WindowHelper

/**
 * Held nowhere in the first commit: its caller, HeaderConfigurationDialogFragment, names it
 * WindowHelper.setInsetsListener (app.system.WindowHelper, in the build): it hands on to that
 * member, and goes once the caller's first-commit line is back.
 */
fun setInsetsListener(window: Window, listener: (Insets) -> Unit) = WindowHelper.setInsetsListener(window, listener)
