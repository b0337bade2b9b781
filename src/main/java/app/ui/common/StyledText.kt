package app.ui.common

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle

/** CommonUi.Text's content: the text in the given style (none shows empty). */
@Composable
fun StyledText(text: String?, style: TextStyle, modifier: Modifier) {
    Text(text.orEmpty(), modifier, style = style)
}
