package app.modifier

import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.selectableGroup
import androidx.compose.ui.semantics.semantics

/*
 * Used by AppearanceItemRenderer: the settings' section title is a heading; the row of the theme's
 * options is one group.
 */

fun Modifier.sectionTitleStyle(): Modifier = semantics { heading() }

fun Modifier.optionsRowStyle(): Modifier = semantics { selectableGroup() }
