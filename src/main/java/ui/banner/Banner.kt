package ui.banner

import android.content.Context
import ui.dialog.DialogState
import ui.text.DebugValue

/**
 * The banner of [message] as [context] resolves it (used by profile/debug/ui DebugToolbar, with the
 * view model's queued message and its dismiss).
 */
fun createBanner(message: DebugValue, context: Context, onDismiss: () -> Unit): DialogState =
    DialogState(message.resolve(context).orEmpty(), onDismiss)
