package app.ui.modifier

import androidx.compose.foundation.clickable
import androidx.compose.ui.Modifier

/** Written from app.ui4.ExpandableText's call (a click label, the click). */
fun Modifier.clickableModifier(label: String?, onClick: () -> Unit): Modifier =
    clickable(onClickLabel = label, onClick = onClick)
