package app.ui.design

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable

/** Used by the comic overview's dropdown row: the app's colours. */
@Composable
@ReadOnlyComposable
fun appColors(): ColorScheme = MaterialTheme.colorScheme
