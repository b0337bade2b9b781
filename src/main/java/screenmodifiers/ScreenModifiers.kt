package screenmodifiers

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import dimens.screenPadding as screenMargin

/**
 * Held nowhere in the first commit; written from its callers (app.util3.EditionComposables): the
 * screen's side margin (dimens.screenPadding) on both sides.
 */
@Composable
fun Modifier.screenPadding(): Modifier = padding(horizontal = screenMargin())

/** Held nowhere in the first commit; written from its caller: the node's tag for UI tests. */
fun Modifier.uiTestTag(tag: String): Modifier = testTag(tag)
