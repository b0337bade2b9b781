package app.norsalor

import kotlinx.coroutines.CoroutineScope

class ObserveStateTask(
    private val viewModel: NorsaLorViewModel,
    private val caseIndex: Int
) {
    /**
     * Index 0 reacts to new pending editions. Any other index collects the forced progress load
     * directly, using updater index 7.
     */
    suspend operator fun invoke(scope: CoroutineScope) {
        when (caseIndex) {
            0 -> run {
                viewModel.pendingState.collect(StateUpdater(viewModel, 0))
            }
            else -> run {
                viewModel.scope.load(viewModel.getEditionId(), force = true)
                    .collect(StateUpdater(viewModel, 7))
            }
        }
    }
}
