package text

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import labels.Label

/** Held nowhere in the first commit; written from its caller (AudioControlButton): the label's text. */
@Composable
fun resolveLabel(label: Label): String = stringResource(label.resId)
