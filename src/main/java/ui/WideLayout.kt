package ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.platform.LocalConfiguration

// Held nowhere in the first commit; written from its callers (the collection screen's label and
// action row, which inset their content more on a wide layout): a window at least 600dp wide.
@Composable
@ReadOnlyComposable
fun isWideLayout(): Boolean = LocalConfiguration.current.screenWidthDp >= 600
