package buttonstyle

import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composable

/**
 * A button's look (the profile edit form's primary action; Outlined: the comic overview's
 * dropdowns, whose icons take [colors]' content colour).
 */
enum class ButtonStyle {
    Primary, Secondary, Outlined;

    @Composable
    fun colors(): ButtonColors = if (this == Primary) ButtonDefaults.buttonColors() else ButtonDefaults.outlinedButtonColors()
}
