package app.advent

import app.discover.mapper.toRows
import app.privovan.result.Failure
import app.privovan.result.Loading
import app.privovan.result.Result
import app.privovan.result.Success
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import nl.garnolin.donaldduck.data.discover.remote.model.HomepageResponse

/**
 * Handles one category load result (SelectionEffectLambda kind 2's collector, in place of
 * AdventCalendarLoader, whose stream operators are not in the build). Success shows its rows
 * as cards, Failure reports the error (loaded items are kept), and any other result shows loading
 * unless [silent].
 */
internal class AdventDispatcher(
    private val viewModel: DiscoverCategoryViewModel,
    private val silent: Boolean,
) : FlowCollector<Result<HomepageResponse>?> {

    override suspend fun emit(value: Result<HomepageResponse>?) {
        when (value) {
            is Success -> {
                viewModel.rows = value.data.toRows()
                viewModel.showRows()
            }
            is Failure -> DiscoverCategoryViewModel.handleError(viewModel, value.errorType)
            else -> if (!silent) viewModel.uiState.update { it.copy(items = Loading()) }
        }
    }
}
