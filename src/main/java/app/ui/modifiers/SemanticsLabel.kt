package app.ui.modifiers

import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics

/** Used by the comic overview's dropdowns: [label] read out for the element. */
fun Modifier.semanticsLabel(label: String?): Modifier = semantics { contentDescription = label.orEmpty() }
