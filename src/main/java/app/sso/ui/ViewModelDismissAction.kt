/*
 * Click handler: variants 0 and 1 post DismissSheet to the view model's events, and any other
 * variant posts ConfirmLogout.
 */
package app.sso.ui

class ViewModelDismissAction(
    private val viewModel: MultipleSessionState,
    private val variant: Int,
) : () -> Unit {
    override fun invoke() {
        when (variant) {
            0 -> viewModel.events.post(DismissSheet)
            1 -> viewModel.events.post(DismissSheet)
            else -> viewModel.events.post(ConfirmLogout)
        }
    }
}
