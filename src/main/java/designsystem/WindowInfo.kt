package designsystem

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import screens.Screens

/**
 * Held nowhere in the first commit; written from its callers: whether the window is a large one
 * (a tablet's), read as isLarge and isExpanded.
 */
class WindowInfo(val isLarge: Boolean) {
    val isExpanded: Boolean get() = isLarge
}

@Composable
@ReadOnlyComposable
fun windowInfo(): WindowInfo = WindowInfo(Screens.isTablet())
