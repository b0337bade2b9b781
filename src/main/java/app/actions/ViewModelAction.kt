package app.actions

import app.edition.ui.EditionsOverviewViewModel

/**
 * Used by its caller (app/edition/ui/EditionScreen: the
 * remembered back callback `new ViewModelAction(11, viewModel)`, used as a Function0): a
 * no-argument action on a view model, [kind] choosing which. Only kind 11 is named by a file in the
 * build; any other kind throws, as an unknown kind.
 */
class ViewModelAction(val kind: Int, val viewModel: Any?) : () -> Unit {
    override fun invoke() {
        when (kind) {
            // The editions of a year: back
            11 -> (viewModel as EditionsOverviewViewModel).onBackClick()
            else -> throw AssertionError(kind)
        }
    }
}
