package buttons

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import button.ButtonContent
import buttonstyle.ButtonStyle

/**
 * Held nowhere in the first commit; written from its callers (app.util3.EditionComposables' card
 * layouts): a text button in [style] that calls [onClick] (the app's ButtonContent).
 */
@Composable
fun AppButton(style: ButtonStyle, modifier: Modifier = Modifier, text: String, onClick: () -> Unit) {
    ButtonContent(style, modifier, text, onClick, true)
}
