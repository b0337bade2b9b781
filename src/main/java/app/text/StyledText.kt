package app.text

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow

/**
 * Used by the toolbar: [text] in [style], cut with an ellipsis after [maxLines] lines.
 */
@Composable
fun StyledText(style: TextStyle, modifier: Modifier, text: String, maxLines: Int = Int.MAX_VALUE) {
    Text(text, modifier, style = style, maxLines = maxLines, overflow = TextOverflow.Ellipsis)
}
