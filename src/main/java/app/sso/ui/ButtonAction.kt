/*
 * Maps a button index to the action dispatched on the state's actions: 0 and 1 dismiss, 2 closes,
 * 3 is other email, and any other index confirms.
 */
package app.sso.ui

internal class ButtonAction(
    private val index: Int,
    private val state: SingleSessionState
) : () -> Unit {
    override fun invoke() {
        when (index) {
            0,
            1 -> state.actions.dispatch(DismissPopup)
            2 -> state.actions.dispatch(ClosePopup)
            3 -> state.actions.dispatch(LoginWithOtherEmail)
            else -> state.actions.dispatch(ConfirmPopup)
        }
    }
}
