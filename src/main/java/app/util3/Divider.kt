package app.util3

import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable

/** Held nowhere in the first commit; written from its caller (the toolbar): a thin line under it. */
@Composable
fun Divider() = HorizontalDivider()
