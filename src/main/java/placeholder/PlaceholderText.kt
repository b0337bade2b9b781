package placeholder

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import text.AppText

/**
 * [text] in [style], empty and read as loading while [isLoading]; an [optional] text that is known
 * to be empty takes no room. Used by the collection screen's title and subtitle,
 * app.profile.compose.CollectionItemLabel.
 */
@Composable
fun PlaceholderText(style: TextStyle, modifier: Modifier, text: String?, isLoading: Boolean, optional: Boolean = false) {
    if (optional && !isLoading && text.isNullOrEmpty()) return
    AppText(modifier, text, style, isLoading)
}
