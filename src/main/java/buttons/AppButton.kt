package buttons

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import button.ButtonContent
import buttonstyle.ButtonStyle

/**
 * A text button in [style] that calls [onClick] (the app's ButtonContent), for
 * app.util3.EditionComposables' card layouts.
 */
@Composable
fun AppButton(style: ButtonStyle, modifier: Modifier = Modifier, text: String, onClick: () -> Unit) {
    ButtonContent(style, modifier, text, onClick, true)
}
