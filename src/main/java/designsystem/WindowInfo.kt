package designsystem

import android.content.res.Configuration
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.runtime.ReadOnlyComposable
import screens.Screens

/**
 * Whether the window is a large one (a tablet's), read as isLarge and isExpanded (isCompact: not
 * large, the comic overview's grid); and whether it is in landscape (isLandscape).
 */
class WindowInfo(val isLarge: Boolean, val isLandscape: Boolean = false) {
    val isExpanded: Boolean get() = isLarge
    val isCompact: Boolean get() = !isLarge
}

@Composable
@ReadOnlyComposable
fun windowInfo(): WindowInfo = WindowInfo(
    Screens.isTablet(),
    // isLandscape: read by app.util3.EditionComposables' ImageCardContent
    LocalConfiguration.current.orientation == Configuration.ORIENTATION_LANDSCAPE,
)
