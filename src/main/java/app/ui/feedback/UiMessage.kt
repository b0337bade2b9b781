package app.ui.feedback

/** Used by the comic overview's screen: a message's [text], and what closes it. */
class UiMessage(val text: String, val onDismiss: () -> Unit)
