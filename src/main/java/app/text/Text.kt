package app.text

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle

/**
 * Used by AppearanceItemRenderer's section title: [text] in [style].
 */
@Composable
fun Text(style: TextStyle, modifier: Modifier, text: String) {
    androidx.compose.material3.Text(text, modifier, style = style)
}
