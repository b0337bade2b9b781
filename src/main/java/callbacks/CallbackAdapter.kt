package callbacks

/**
 * Held nowhere in the first commit; written from its call (app.compose.screens.ProfileDetailContent,
 * kind 11, the birthday field's text change): the changed text is dropped and [action] runs.
 */
class CallbackAdapter(private val kind: Int, private val action: () -> Unit) : (String) -> Unit {
    override fun invoke(text: String) = action()
}
