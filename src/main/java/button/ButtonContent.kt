package button

import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import buttonstyle.ButtonStyle

/**
 * A text button in the given [style], clickable while [enabled] (the profile edit form's).
 */
@Composable
fun ButtonContent(style: ButtonStyle, modifier: Modifier, content: String, onClick: () -> Unit, enabled: Boolean) {
    when (style) {
        ButtonStyle.Primary -> Button(onClick = onClick, modifier = modifier, enabled = enabled) { Text(content) }
        ButtonStyle.Secondary, ButtonStyle.Outlined -> OutlinedButton(onClick = onClick, modifier = modifier, enabled = enabled) { Text(content) }
    }
}
