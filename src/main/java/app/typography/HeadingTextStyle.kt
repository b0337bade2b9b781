package app.typography

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.text.TextStyle

/**
 * Used by AppearanceItemRenderer's section title: the style of a heading, from the app's Material
 * typography.
 */
@Composable
@ReadOnlyComposable
fun headingTextStyle(): TextStyle = MaterialTheme.typography.titleMedium
