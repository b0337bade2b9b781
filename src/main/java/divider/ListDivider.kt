package divider

import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable

/** Held nowhere in the first commit; written from its caller (ItemRenderer kind 5): the line under a list row. */
@Composable
fun ListDivider() = HorizontalDivider()
