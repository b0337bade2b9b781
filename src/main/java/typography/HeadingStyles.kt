package typography

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle

// The title and body styles (used by the collection screen's title and subtitle,
// app.profile.compose.CollectionItemLabel).

@Composable
fun headingStyle(): TextStyle = titleTextStyle()

@Composable
fun subheadingStyle(): TextStyle = bodyTextStyle()
