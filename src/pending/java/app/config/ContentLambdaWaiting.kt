// ContentLambda (app/config/ContentLambda.kt): its indices 3 and up (s23: 1 and 2, the body texts,
// are in), moved aside unchanged with the imports they name; the message view, header toolbar and
// scroll behaviour they draw with are held nowhere (src/pending/README.md, row app/config).

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.banner.MessageView
import app.header.HeaderToolbar
import app.message.TextMessage
import app.scroll.ScrollBehaviour

// ContentLambda.invoke, indices 3 and up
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
