package app.ui.text

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle

// Used by the quest screen: a text that may not be known yet, shown empty until it is.
@Composable
fun LoadingText(modifier: Modifier, text: String?, style: TextStyle) {
    Text(text = text.orEmpty(), modifier = modifier, style = style)
}
