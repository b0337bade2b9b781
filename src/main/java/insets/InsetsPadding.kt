package insets

import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.ui.Modifier

/** Keeps the content clear of the system bars and cut-outs (the profile edit form's). */
fun Modifier.insetsPadding(): Modifier = safeDrawingPadding()
