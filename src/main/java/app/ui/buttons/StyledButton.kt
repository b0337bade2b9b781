package app.ui.buttons

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import buttonstyle.ButtonStyle

/**
 * Used by the comic overview's dropdowns: a button in this style showing [text] and then [icon].
 */
@Composable
fun ButtonStyle.StyledButton(modifier: Modifier, text: String?, icon: @Composable () -> Unit, onClick: () -> Unit) {
    val content: @Composable RowScope.() -> Unit = { Text(text.orEmpty()); icon() }
    if (this == ButtonStyle.Primary) Button(onClick, modifier, content = content)
    else OutlinedButton(onClick, modifier, colors = colors(), content = content)
}
