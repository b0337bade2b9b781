package divider

import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable

/** The line under a list row (ItemRenderer kind 5). */
@Composable
fun ListDivider() = HorizontalDivider()
