package app.modifier

import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.semantics

/**
 * Used by the toolbar: an element of the toolbar, read by accessibility services as one group,
 * before the screen's content.
 */
fun Modifier.toolbarElement(): Modifier = semantics { isTraversalGroup = true }
