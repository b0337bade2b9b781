package app.device

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.platform.LocalConfiguration

/**
 * Held nowhere in the first commit; written from its caller (AppearanceItemRenderer, whose rows
 * take wider padding on a tablet): whether the screen is a tablet's, at least 600dp at its
 * smallest side.
 */
@Composable
@ReadOnlyComposable
fun isTablet(): Boolean = LocalConfiguration.current.smallestScreenWidthDp >= 600
