package modifiers

import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag

/**
 * Held nowhere in the first commit; written from its caller, the collection screen's grid: as this
 * package's other modifiers mark their element, the grid's test tag.
 */
fun Modifier.gridModifier(): Modifier = testTag("grid")
