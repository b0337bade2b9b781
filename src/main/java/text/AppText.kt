package text

import accessibility.loadingSemantics
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle

/**
 * [text] in [style], as components.AppText shows it; while [loading] it stays empty and is read as
 * loading. Used by the profile thumbnails and add button, app.profile4.
 */
@Composable
fun AppText(modifier: Modifier = Modifier, text: String? = null, style: TextStyle, loading: Boolean = false) {
    components.AppText(style, if (loading) modifier.loadingSemantics() else modifier, if (loading) null else text)
}
