package typography

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.text.TextStyle

/*
 * The app's text styles, from its Material typography (used by the cookie information list and
 * title).
 */

@Composable
@ReadOnlyComposable
fun bodyTextStyle(): TextStyle = MaterialTheme.typography.bodyMedium

@Composable
@ReadOnlyComposable
fun labelTextStyle(): TextStyle = MaterialTheme.typography.labelMedium

@Composable
@ReadOnlyComposable
fun titleTextStyle(): TextStyle = MaterialTheme.typography.titleMedium
