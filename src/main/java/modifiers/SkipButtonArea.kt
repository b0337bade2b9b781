package modifiers

import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag

/**
 * Marks the area that holds the skip button (the onboarding's bottom row), so that tests and UI
 * automation find it.
 */
fun Modifier.skipButtonArea(): Modifier = testTag("skip_button_area")
