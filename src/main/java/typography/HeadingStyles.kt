package typography

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle

// Held nowhere in the first commit; written from their caller (the collection screen's title and
// subtitle, app.profile.compose.CollectionItemLabel): the title and body styles.

@Composable
fun headingStyle(): TextStyle = titleTextStyle()

@Composable
fun subheadingStyle(): TextStyle = bodyTextStyle()
