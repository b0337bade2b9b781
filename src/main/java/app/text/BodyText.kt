package app.text

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle

/**
 * Used by app.config.ContentLambda's kinds 1 and 2, the profile overview's grid title: [text] in
 * [style] as [Text] shows it, empty for a null text.
 */
@Composable
fun BodyText(style: TextStyle, modifier: Modifier, text: String?) {
    Text(style, modifier, text.orEmpty())
}
