package app.ui.design

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable

/** Held nowhere in the first commit; written from its caller (the comic overview's dropdown row): the app's colours. */
@Composable
@ReadOnlyComposable
fun appColors(): ColorScheme = MaterialTheme.colorScheme
