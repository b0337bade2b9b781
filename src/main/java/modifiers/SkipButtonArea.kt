package modifiers

import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag

/**
 * Held nowhere in the first commit; written from its caller (the onboarding's bottom row): marks
 * the area that holds the skip button, so that tests and UI automation find it.
 */
fun Modifier.skipButtonArea(): Modifier = testTag("skip_button_area")
