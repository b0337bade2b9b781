/*
 * Builds reusable composable lambdas that callers can pass around as slot content: a toolbar
 * title, a start-aligned accent body text, and a bold tag label in a rounded tinted box. Each
 * factory captures only its text, so the returned lambda reads theme colours and window size when
 * it is composed, not when the factory is called.
 */
package app.cookies

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import components.AppText
import designsystem.colors
import designsystem.windowInfo
import toolbar.ToolbarTitle
import typography.bodyTextStyle
import typography.labelTextStyle

/**
 * Defers composing the toolbar title until the caller places the returned lambda in a slot.
 */
internal fun toolbarTitleContent(text: String): @Composable () -> Unit = {
    ToolbarTitle(text = text)
}

/**
 * Copying bodyTextStyle changes only colour and alignment and keeps its other settings.
 */
internal fun accentTextContent(text: String): @Composable () -> Unit = {
    AppText(
        style = bodyTextStyle().copy(color = colors().text.accent, textAlign = TextAlign.Start),
        text = text,
    )
}

/**
 * Modifier order matters here: the background is drawn before the 8.dp padding, so the inset lies
 * inside the tinted shape, and mergeDescendants makes the row and its text one accessibility node.
 */
internal fun tagContent(text: String): @Composable () -> Unit = {
    // Larger windows get rounder corners
    val cornerRadius = if (windowInfo().isLarge) 8.dp else 4.dp
    Row(
        modifier = Modifier
            .background(colors().tag.background, RoundedCornerShape(cornerRadius))
            .padding(8.dp)
            .semantics(mergeDescendants = true) {},
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The label layers the tag content colour and bold weight on top of labelTextStyle.
        AppText(
            style = labelTextStyle().copy(
                color = colors().tag.content,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Start,
            ),
            text = text,
        )
    }
}
