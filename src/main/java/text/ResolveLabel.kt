package text

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import labels.Label

/** The label's text (used by AudioControlButton). */
@Composable
fun resolveLabel(label: Label): String = stringResource(label.resId)
