package typography

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.text.TextStyle

/*
 * Held nowhere in the first commit; written from their callers (the cookie information list and
 * title): the app's text styles, from its Material typography.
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
