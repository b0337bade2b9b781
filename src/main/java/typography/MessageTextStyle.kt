package typography

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.text.TextStyle

/** Held nowhere in the first commit; written from its caller (ItemRenderer kind 5's plain text rows): a message's text style. */
@Composable
@ReadOnlyComposable
fun messageTextStyle(): TextStyle = MaterialTheme.typography.bodyLarge
