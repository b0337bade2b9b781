package app.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.text.TextStyle

/**
 * Used by the toolbar: the toolbar's title styles, from the Material type scale.
 */
object AppTypography {
    @Composable
    @ReadOnlyComposable
    fun title(): TextStyle = MaterialTheme.typography.titleLarge

    /** The centred title of a wide toolbar. */
    @Composable
    @ReadOnlyComposable
    fun wideTitle(): TextStyle = MaterialTheme.typography.headlineSmall
}
