package insets

import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.ui.Modifier

/** Keeps the content clear of the system bars and cut-outs. Held nowhere in the first commit; written from its caller (the profile edit form). */
fun Modifier.insetsPadding(): Modifier = safeDrawingPadding()
