/*
 * Renders a message by its type: a text message is shown through the alert host from a coroutine,
 * an action message is bound as content, and any other type is only logged as an error.
 */
package app.alert

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import app.compose.bindContent
import app.compose.content.AlertHost
import app.coroutines.CoroutineHost
import app.coroutines.launch
import app.logging.Logger2
import app.message.Message
import app.message.action.ActionMessage
import app.message.text.TextMessage

public data class AlertDelegate(
    val host: AlertHost?,
    val scope: CoroutineHost?
) {
    @Composable
    public fun Render(message: Message) {
        when (message) {
            is TextMessage -> LaunchedEffect(message) {
                // The effect is keyed on the message, so it runs again only for a different
                // message; a null scope or host skips showing it.
                scope?.launch {
                    host?.show(message)
                }
            }
            is ActionMessage -> bindContent(message, null)
            else -> Logger2.log.error("Unknown message type: $message")
        }
    }
}
