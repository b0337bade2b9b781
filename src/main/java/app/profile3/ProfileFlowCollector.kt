package app.profile3

import app.privovan.result.Result
import kotlinx.coroutines.flow.FlowCollector
import nl.garnolin.donaldduck.domain.profile.overview.Profile

/**
 * Hands ProfileCollectionsCoroutine's pairs to the view model: kind 0 the selected profile and all
 * profiles, kind 1 the favourites and downloads states (and the collection rows built from them).
 * Values are posted: the coroutines run off the main thread.
 */
class ProfileFlowCollector(
    private val viewModel: ProfileViewModel,
    private val kind: Int,
) : FlowCollector<Pair<*, *>> {

    override suspend fun emit(value: Pair<*, *>) {
        when (kind) {
            0 -> {
                viewModel.profiles.postValue(value.second as List<Profile>)
                viewModel.profile.postValue(value.first as Profile?)
            }
            else -> {
                val favourites = value.first as Result<*>
                val downloads = value.second as Result<*>
                viewModel.favourites.postValue(favourites)
                viewModel.downloads.postValue(downloads)
                viewModel.collections.postValue(ProfileViewModel.buildCollections(favourites, downloads))
            }
        }
    }
}
