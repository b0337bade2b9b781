package app.comicdetail

import kotlinx.coroutines.flow.FlowCollector

/**
 * kind picks which view model state an emission updates. Kinds 1 to 3 and the progress kind read
 * view state fields (downloadInfo, readState) and types the build does not hold: they wait in
 * ComicDetailViewModelWaiting.kt.
 */
class ComicDetailsUpdateHandler(
    private val kind: Int,
    private val viewModel: ComicDetailViewModel,
) : FlowCollector<Any?> {

    override suspend fun emit(param0: Any?) {
        when (kind) {
            0 -> {
                // Only non-null messages trigger a refresh; null emissions are ignored.
                if (param0 != null) {
                    viewModel.refresh()
                }
            }

        }
    }
}
