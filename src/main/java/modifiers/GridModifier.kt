package modifiers

import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag

/**
 * The collection screen grid's test tag, as this package's other modifiers mark their element.
 */
fun Modifier.gridModifier(): Modifier = testTag("grid")
