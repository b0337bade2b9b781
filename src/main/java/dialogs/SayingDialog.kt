package dialogs

/**
 * Shows a saying with its meaning; isNew tells whether it was just found.
 */
fun interface SayingDialog {
    fun show(text: String, meaning: String, isNew: Boolean)
}
