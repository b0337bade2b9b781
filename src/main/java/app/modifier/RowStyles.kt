package app.modifier

import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics

/*
 * Held nowhere in the first commit; written from their caller (AppearanceItemRenderer): the
 * settings' section title is a heading, and the row of theme options one group of choices.
 */

fun Modifier.sectionTitleStyle(): Modifier = semantics { heading() }

fun Modifier.optionsRowStyle(): Modifier = selectableGroup()
