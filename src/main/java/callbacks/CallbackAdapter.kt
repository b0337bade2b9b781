package callbacks

/**
 * The birthday field's text change (app.compose.screens.ProfileDetailContent, kind 11): the changed
 * text is dropped and [action] runs.
 */
class CallbackAdapter(private val kind: Int, private val action: () -> Unit) : (String) -> Unit {
    override fun invoke(text: String) = action()
}
