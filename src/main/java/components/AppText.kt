package components

import androidx.compose.material3.LocalTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import app.text.StyledText

/**
 * [text] in [style]; a null text shows as empty (the cookie information list, the profile
 * thumbnails).
 */
@Composable
fun AppText(style: TextStyle = LocalTextStyle.current, modifier: Modifier = Modifier, text: String?) {
    StyledText(style, modifier, text ?: "")
}
