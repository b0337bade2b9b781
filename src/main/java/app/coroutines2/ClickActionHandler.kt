package app.coroutines2

internal class ClickActionHandler(
    private val primaryAction: () -> Any?,
    private val secondaryAction: (() -> Any?)?,
    private val caseIndex: Int,
) : (Any?) -> Unit {
    override fun invoke(data: Any?) {
        // Kind 0 (a text context menu item's click) waits in ClickActionHandlerWaiting.kt.
        // In other cases, unknown strings do nothing, and edit_button requires a non-null
        // secondaryAction.
        when (caseIndex) {
            else -> when (data as String) {
                "debug_button" -> primaryAction()
                "edit_button" -> secondaryAction!!.invoke()
            }
        }
    }
}
