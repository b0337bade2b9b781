package app.tags.messages

import android.content.Context
import app.ui.feedback.UiMessage
import ui.text.DebugValue

/** Used by the comic overview's screen: [message] as shown text. */
fun toUiMessage(message: DebugValue, context: Context, onDismiss: () -> Unit) = UiMessage(message.get(context), onDismiss)
