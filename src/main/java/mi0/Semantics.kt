/*
 * These extensions add accessibility semantics: a selected state, an optional state description,
 * an optional content description, and a merged group.
 */
package mi0

import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.stateDescription

/** The profile header's semantics (app/profile/ui's header and image contents). */
fun Modifier.withSelectedStyle(): Modifier = semantics { selected = true }

/**
 * A null label leaves the modifier unchanged.
 */
fun Modifier.withStateLabel(label: String?): Modifier = if (label == null) this else semantics { stateDescription = label }

/**
 * The descendants are merged whenever this is asked for, even when no label is set.
 */
fun Modifier.withClickLabel(mergeDescendants: Boolean, label: String?): Modifier =
    semantics(mergeDescendants) { if (label != null) contentDescription = label }

fun Modifier.withContentGroup(): Modifier = semantics(mergeDescendants = true) {}
