package app.ui.modifier

import androidx.compose.foundation.clickable
import androidx.compose.ui.Modifier

/** Used by app.ui4.ExpandableText (a click label, the click). */
fun Modifier.clickableModifier(label: String?, onClick: () -> Unit): Modifier =
    clickable(onClickLabel = label, onClick = onClick)
