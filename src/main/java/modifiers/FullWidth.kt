package modifiers

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.Modifier

/** A text row spanning the full width (ItemRenderer kind 5). */
fun Modifier.fullWidth(): Modifier = fillMaxWidth()
