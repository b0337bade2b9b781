// HeaderAdapter's first-commit constructor lines, unchanged: its two callbacks typed as the compiled
// function-reference adapters (profile.overview.ActionDispatcher, in, and
// app.scroll.MediaCommand, held nowhere). The build's adapter takes them as the function types by
// the names that its first-commit caller, HeaderConfigurationDialogFragment, passes them by
// (onAddPressed = viewModel::add, onItemValueChanged = viewModel::update).
import app.scroll.MediaCommand
import profile.overview.ActionDispatcher

        val actionDispatcher: ActionDispatcher,
        val mediaCommand: MediaCommand
) : ListAdapter<HeaderBase, RecyclerView.ViewHolder>(DiffCallback(1)) {
