package app.config

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.banner.MessageView
import app.dimens.bottomPadding
import app.dimens.defaultPadding
import app.header.HeaderToolbar
import app.message.TextMessage
import app.scroll.ScrollBehaviour
import app.text.BodyText
import app.toolbar.Toolbar
import app.typography.bodyTextStyle
import app.ui.contentLayout

// Each index selects one composable content variant showing the same text.
class ContentLambda(
    private val text: String?,
    private val index: Int,
) {
    @Composable
    operator fun invoke(o: Any?) {
        // Indices 0 to 3 ignore o. Index 4 and every other index cast o to ScrollBehaviour, so any
        // other value there throws ClassCastException.
        when (index) {
            0 -> Toolbar(title = text)
            1 -> {
                val start = defaultPadding()
                val end = defaultPadding()
                val bottom = bottomPadding()
                // This variant has no top padding. Variant 2 is the same but adds defaultPadding
                // on top.
                val modifier = Modifier.padding(start = start, end = end, bottom = bottom).contentLayout()
                BodyText(bodyTextStyle(), modifier, text)
            }
            2 -> {
                val start = defaultPadding()
                val end = defaultPadding()
                val top = defaultPadding()
                val bottom = bottomPadding()
                // Positional order is start, top, end, bottom, matching the parameters of
                // Modifier.padding.
                val modifier = Modifier.padding(start, top, end, bottom).contentLayout()
                BodyText(bodyTextStyle(), modifier, text)
            }
            3 -> {
                val padding = 0.dp
                // A null text shows an empty message instead of skipping the view. Zero padding
                // lets the caller's layout control spacing.
                MessageView(
                    TextMessage(text ?: ""),
                    dismissible = false,
                    horizontalPadding = padding,
                    verticalPadding = padding,
                )
            }
            4 -> {
                val behaviour = o as ScrollBehaviour
                Column(modifier = Modifier.fillMaxWidth()) {
                    HeaderToolbar(behaviour, text)
                }
            }
            else -> {
                val behaviour = o as ScrollBehaviour
                Toolbar(scrollBehaviour = behaviour, title = text)
            }
        }
    }
}
