package app.norsalor

import app.privovan.result.Failure
import app.privovan.result.Loading
import app.privovan.result.Result
import app.privovan.result.Success
import app.edition.EditionProgress
import readstate.Finished as ProgressComplete
import readstate.NotStarted as ProgressNone
import progress.InitialProgress as ProgressUnchanged
import readstate.InProgress as ProgressValue
import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.flow.FlowCollector
import ui.text.DebugValue

/**
 * Receives values from several flows and writes them into the view model's state; caseIndex picks
 * how each value is read, and any index above 6 (7 is the one used) takes the progress branch.
 * Index 6 sets the children (its ToolbarAction is kotlinx's ImmutableList): the comic rows that
 * CollectionItemsLoader hands it. Indexes 0
 * and 5 (a loaded edition, the combined edition state) and applyUpdate wait in
 * StateUpdaterWaiting.kt (UiUtils and the view model's jobs held nowhere); nothing in the build
 * sends 0 or 5, and until they come back they take the progress branch. The view model's state is its uiState; its progress is the read state
 * (readstate.*, progress.InitialProgress while unknown) that ReaderEditionOpener reads.
 */
internal class StateUpdater(
    private val viewModel: NorsaLorViewModel,
    private val caseIndex: Int
) : FlowCollector<Any?> {

    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        when (caseIndex) {
            1 -> run {
                // Indexes 1 to 4 are the four favourite mutations from FavouriteToggler; all of
                // them only set the message.
                val message = value as DebugValue
                val state = viewModel.uiState
                while (true) {
                    val expect = state.value
                    if (state.compareAndSet(expect, expect.copy(message = message)))
                        break
                }
            }
            2 -> run {
                val message = value as DebugValue
                val state = viewModel.uiState
                while (true) {
                    val expect = state.value
                    if (state.compareAndSet(expect, expect.copy(message = message)))
                        break
                }
            }
            3 -> run {
                val message = value as DebugValue
                val state = viewModel.uiState
                while (true) {
                    val expect = state.value
                    if (state.compareAndSet(expect, expect.copy(message = message)))
                        break
                }
            }
            4 -> run {
                val message = value as DebugValue
                val state = viewModel.uiState
                while (true) {
                    val expect = state.value
                    if (state.compareAndSet(expect, expect.copy(message = message)))
                        break
                }
            }
            6 -> run {
                val children = value as ImmutableList<*>
                val state = viewModel.uiState
                while (true) {
                    val expect = state.value
                    if (state.compareAndSet(expect, expect.copy(children = children)))
                        break
                }
            }
            else -> run {
                // Loading maps to -1, which the mapping below treats as "no change".
                val result = value as Result<EditionProgress>
                viewModel.selectedState.value = (result as? Success)?.value
                val totalProgress = when (result) {
                    is Success -> result.value.totalProgress
                    is Failure -> 0
                    is Loading -> -1
                }
                // For example, 0 gives ProgressNone, 42 gives ProgressValue(42), and 100 or more
                // gives ProgressComplete.
                val combined = when {
                    totalProgress == -1 -> ProgressUnchanged
                    totalProgress == 0 -> ProgressNone
                    totalProgress in 1..99 -> ProgressValue(totalProgress)
                    else -> ProgressComplete
                }
                // While loading, keep the last known progress
                val resolvedProgress =
                    if (combined is ProgressUnchanged) viewModel.editionCache ?: ProgressUnchanged else combined
                // Stored so the next Loading result can show it again.
                viewModel.editionCache = resolvedProgress
                val state = viewModel.uiState
                while (true) {
                    val expect = state.value
                    if (state.compareAndSet(expect, expect.copy(progress = resolvedProgress)))
                        break
                }
            }
        }
    }
}
