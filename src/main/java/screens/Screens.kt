package screens

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.graphics.Color
import theme.AppTheme

/**
 * Whether the screen is a tablet's (as [AppTheme.isTablet]) and the screen's colours, from the
 * Material colour scheme, as the toolbar reads them.
 */
object Screens {
    class Colors(val background: Color, val text: Color)

    @Composable
    @ReadOnlyComposable
    fun isTablet(): Boolean = AppTheme.isTablet

    @Composable
    @ReadOnlyComposable
    fun colors(): Colors = Colors(MaterialTheme.colorScheme.surface, MaterialTheme.colorScheme.onSurface)
}
