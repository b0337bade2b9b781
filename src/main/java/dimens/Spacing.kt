package dimens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * The space between stacked fields (the profile edit form: the birthday field under the name
 * field).
 */
@Composable
@ReadOnlyComposable
fun verticalSpacing(): Dp = 16.dp
