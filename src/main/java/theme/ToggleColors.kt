/*
 * Builds a switch's colours from the current Material colour scheme; the receiver's own fields are
 * never read.
 */
package theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.graphics.Color

/** A switch's colours, from the Material colour scheme (used by app.ui.Switch). */
class ToggleColors(
    val checkedTrack: Color,
    val checkedBorder: Color,
    val checkedThumb: Color,
    val uncheckedTrack: Color,
    val uncheckedBorder: Color,
    val uncheckedThumb: Color,
)

val AppTheme.Colors.toggle: ToggleColors
    @Composable @ReadOnlyComposable
    get() = MaterialTheme.colorScheme.let {
        // Checked uses primary for track and border; unchecked uses outline for both border and
        // thumb.
        ToggleColors(it.primary, it.primary, it.onPrimary, it.surfaceVariant, it.outline, it.outline)
    }
