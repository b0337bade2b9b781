// ContentLambda (app/config/ContentLambda.kt): its indices 1 and up, moved aside unchanged with the
// imports they name; the paddings, body text, message view, header toolbar and scroll behaviour
// they draw with are held nowhere (src/pending/README.md, row app/config).

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.banner.MessageView
import app.dimens.bottomPadding
import app.dimens.defaultPadding
import app.header.HeaderToolbar
import app.message.TextMessage
import app.scroll.ScrollBehaviour
import app.text.BodyText
import app.typography.bodyTextStyle
import app.ui.contentLayout

// ContentLambda.invoke, indices 1 and up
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
