package modifiers

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.Modifier

/** Held nowhere in the first commit; written from its caller (ItemRenderer kind 5, a text row spanning the full width). */
fun Modifier.fullWidth(): Modifier = fillMaxWidth()
