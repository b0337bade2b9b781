package app.coroutines2

internal class ClickActionHandler(
    private val primaryAction: () -> Any?,
    private val secondaryAction: (() -> Any?)?,
    private val caseIndex: Int,
) : (Any?) -> Unit {
    override fun invoke(data: Any?) {
        // In other cases, unknown strings do nothing, and edit_button requires a non-null
        // secondaryAction.
        when (caseIndex) {
            0 -> {
                val sheet = data as t0.g_2
                // primaryAction always runs first, even when secondaryAction then keeps the sheet
                // open.
                primaryAction()
                // Without a check the sheet is always closed.
                if (secondaryAction == null || secondaryAction.invoke() as Boolean) {
                    sheet.close()
                }
            }
            else -> when (data as String) {
                "debug_button" -> primaryAction()
                "edit_button" -> secondaryAction!!.invoke()
            }
        }
    }
}
