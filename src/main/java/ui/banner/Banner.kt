package ui.banner

import android.content.Context
import ui.dialog.DialogState
import ui.text.DebugValue

/**
 * Held nowhere in the first commit; written from its caller (profile/debug/ui DebugToolbar, with
 * the view model's queued message and its dismiss): the banner of [message] as [context] resolves it.
 */
fun createBanner(message: DebugValue, context: Context, onDismiss: () -> Unit): DialogState =
    DialogState(message.resolve(context).orEmpty(), onDismiss)
