package typography

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.text.TextStyle

/**
 * The style of a radio option's title (used by quiz.radio.drawRadioOption).
 */
object AppTypography {
    @Composable
    @ReadOnlyComposable
    fun titleStyle(): TextStyle = titleTextStyle()
}
