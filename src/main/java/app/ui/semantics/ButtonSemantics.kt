package app.ui.semantics

import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.ProgressBarRangeInfo
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.disabled
import androidx.compose.ui.semantics.progressBarRangeInfo
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics

/*
 * The buttons' accessibility states (used by the app.buttons composables' calls).
 */

/** Announced as busy: an indeterminate progress. */
fun Modifier.loadingSemantics(): Modifier = semantics { progressBarRangeInfo = ProgressBarRangeInfo.Indeterminate }

fun Modifier.disabledSemantics(): Modifier = semantics { disabled() }

/** Disabled unless [enabled]. */
fun Modifier.enabledSemantics(enabled: Boolean): Modifier = if (enabled) this else disabledSemantics()

fun Modifier.selectedSemantics(selected: Boolean): Modifier = semantics { this.selected = selected }

/** Neither this element nor its children are read out. */
fun Modifier.hideFromAccessibility(): Modifier = clearAndSetSemantics { }
