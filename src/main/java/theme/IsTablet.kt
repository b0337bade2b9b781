package theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable

/** A tablet, as the profile thumbnails read it. */
@Composable
@ReadOnlyComposable
fun isTablet(): Boolean = AppTheme.isTablet
