package typography

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.text.TextStyle

/** A message's text style (used by ItemRenderer kind 5's plain text rows). */
@Composable
@ReadOnlyComposable
fun messageTextStyle(): TextStyle = MaterialTheme.typography.bodyLarge
