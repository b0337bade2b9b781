package app.modifier

import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics

/*
 * Held nowhere in the first commit; written from its caller (AppearanceItemRenderer): the
 * settings' section title is a heading.
 */

fun Modifier.sectionTitleStyle(): Modifier = semantics { heading() }
