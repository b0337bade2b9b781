/*
 * Writes into ProfileViewModel's state as a flow emits. A single Result updates favourites and
 * downloads and restarts loadJob, while a Pair of Results replaces collections. loadJob is state
 * shared with the view model, and each single-Result emission replaces it.
 */
package app.profile3

import androidx.lifecycle.viewModelScope
import app.privovan.result.Result
import app.privovan.result.mapResult
import app.coroutine.tasks.ResponseMapper
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

// Collects either a single result to load content from (id 0) or a pair of collection results.
public class ContentLoader(
    public val viewModel: ProfileViewModel,
    public val id: Int,
) : FlowCollector<Any?> {
    public suspend fun loadContent(privoVan: Result<*>) {
        // Favourites and downloads are both derived from the same result, through ResponseMapper
        // instances that differ only in their last argument.
        viewModel.favourites.setValue(mapResult(privoVan, ResponseMapper(2, null, 16)))
        viewModel.downloads.setValue(mapResult(privoVan, ResponseMapper(2, null, 17)))
        // The running load is cancelled before the new one is launched, so each fresh result
        // supersedes the earlier load instead of running beside it.
        val loadJob: Job? = viewModel.loadJob
        if (loadJob != null) {
            loadJob.cancel(null)
        }
        viewModel.loadJob = viewModel.viewModelScope.launch(viewModel.dispatcher, block = ProfileCollectionsCoroutine(viewModel, null, 1))
    }

    public override suspend fun emit(value: Any?) {
        if (this.id != 0) {
            // The value must be a Pair whose two elements are Results. Otherwise a cast throws
            // ClassCastException.
            val pair: Pair<*, *> = value as Pair<*, *>
            this.viewModel.collections.setValue(ProfileViewModel.buildCollections(pair.first as Result<*>, pair.second as Result<*>))
        }
        else {
            this.loadContent(value as Result<*>)
        }
    }
}
