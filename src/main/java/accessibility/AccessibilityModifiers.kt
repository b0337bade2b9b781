package accessibility

import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.ProgressBarRangeInfo
import androidx.compose.ui.semantics.progressBarRangeInfo
import androidx.compose.ui.semantics.semantics
import app.ui.modifier.accessibilityLabel
import app.ui.modifier.groupSemantics
import app.ui.modifier.hideFromAccessibility

// Accessibility modifiers of the profile thumbnails and add button (app.profile4), over the
// app.ui.modifier ones: an element read as one with its label, an element left out, a label, and
// an element that is still loading.

fun Modifier.accessibleElement(contentDescription: String?): Modifier = groupSemantics().accessibilityLabel(contentDescription)

fun Modifier.hiddenFromAccessibility(): Modifier = hideFromAccessibility()

fun Modifier.accessibleLabel(label: String?): Modifier = accessibilityLabel(label)

fun Modifier.loadingSemantics(): Modifier = semantics { progressBarRangeInfo = ProgressBarRangeInfo.Indeterminate }
