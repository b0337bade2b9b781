package typography

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.text.TextStyle

/**
 * Held nowhere in the first commit; written from its caller (quiz.radio.drawRadioOption): the
 * style of a radio option's title.
 */
object AppTypography {
    @Composable
    @ReadOnlyComposable
    fun titleStyle(): TextStyle = titleTextStyle()
}
