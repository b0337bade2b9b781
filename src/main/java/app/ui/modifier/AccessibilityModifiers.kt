package app.ui.modifier

import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics

// Used by the quest screen: a label read out for an element, a group read as one, and an element
// left out of what is read.

fun Modifier.accessibilityLabel(label: String?): Modifier =
    semantics { if (label != null) contentDescription = label }

fun Modifier.groupSemantics(): Modifier = semantics(mergeDescendants = true) {}

fun Modifier.hideFromAccessibility(): Modifier = clearAndSetSemantics {}
