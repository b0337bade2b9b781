package app.ui.feedback

/** Held nowhere in the first commit; written from the comic overview's screen: a message's [text], and what closes it. */
class UiMessage(val text: String, val onDismiss: () -> Unit)
