package app.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics

/**
 * Used by the toolbar, the profile header: the back [content], described to accessibility services
 * as [text]; clickable when [onClick] is given (the toolbar passes null: its content is the
 * button).
 */
@Composable
fun BackButton(text: String, onClick: (() -> Unit)?, content: @Composable () -> Unit) {
    val clickable = if (onClick != null) Modifier.clickable(onClick = onClick) else Modifier
    Box(clickable.semantics { contentDescription = text }) { content() }
}
