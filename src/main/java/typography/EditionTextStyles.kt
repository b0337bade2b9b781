package typography

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle

// The app's title and body text styles (used by app.util3.EditionComposables,
// editions.EditionHeader).

@Composable
fun titleStyle(): TextStyle = titleTextStyle()

@Composable
fun bodyStyle(): TextStyle = bodyTextStyle()
