package screenmodifiers

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import dimens.screenPadding as screenMargin

/**
 * The screen's side margin (dimens.screenPadding) on both sides (used by
 * app.util3.EditionComposables).
 */
@Composable
fun Modifier.screenPadding(): Modifier = padding(horizontal = screenMargin())

/** The node's tag for UI tests. */
fun Modifier.uiTestTag(tag: String): Modifier = testTag(tag)
