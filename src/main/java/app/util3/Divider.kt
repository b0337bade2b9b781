package app.util3

import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable

/** Used by the toolbar: a thin line under it. */
@Composable
fun Divider() = HorizontalDivider()
