package app.norsalor

import kotlinx.coroutines.CoroutineScope

internal class ObserveStateTask(
    private val viewModel: NorsaLorViewModel,
    private val caseIndex: Int
) {
    /**
     * Index 0 reacts to new pending editions. Any other index collects the forced progress load
     * directly, using updater index 7. (Index 0 waits in ObserveStateTaskWaiting.kt: its updater
     * index 0 waits; until it comes back it loads the progress as the others do.)
     */
    suspend operator fun invoke(scope: CoroutineScope) {
        when (caseIndex) {
            else -> run {
                viewModel.scope.load(viewModel.getEditionId(), force = true)
                    .collect(StateUpdater(viewModel, 7))
            }
        }
    }
}
