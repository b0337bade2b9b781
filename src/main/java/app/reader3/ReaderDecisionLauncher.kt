/*
 * Runs one collection on the view model's reader state that never ends: kind 0 sends the
 * navigation gate to collector kind 1, and any other kind sends the swipe gate to collector kind
 * 2.
 */
package app.reader3

internal class ReaderDecisionLauncher(
    private val kind: Int,
    private val viewModel: ReaderViewModel
) {
    suspend fun run() {
        when (kind) {
            0 ->
                viewModel.readerState.navigationGate.collect(ReaderEventCollector(1, viewModel))
            else ->
                viewModel.readerState.swipeGate.collect(ReaderEventCollector(2, viewModel))
        }
    }
}
