package app.ui.modifiers

import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics

/** Held nowhere in the first commit; written from its caller (the comic overview's dropdowns): [label] read out for the element. */
fun Modifier.semanticsLabel(label: String?): Modifier = semantics { contentDescription = label.orEmpty() }
