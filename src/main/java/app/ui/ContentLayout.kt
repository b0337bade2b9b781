package app.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.Modifier

/**
 * The width of a block of content text: the whole width it is given. Used by
 * app.config.ContentLambda's kinds 1 and 2.
 */
fun Modifier.contentLayout(): Modifier = fillMaxWidth()
