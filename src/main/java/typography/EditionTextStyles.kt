package typography

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle

// Held nowhere in the first commit; written from their callers (app.util3.EditionComposables,
// editions.EditionHeader): the app's title and body text styles.

@Composable
fun titleStyle(): TextStyle = titleTextStyle()

@Composable
fun bodyStyle(): TextStyle = bodyTextStyle()
