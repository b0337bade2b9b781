package app.profile3

import app.collection2.CollectionKind
import app.collection2.CollectionTabItems
import app.collection3.CollectionRepository
import app.privovan.result.Failure
import app.privovan.result.Loading
import app.privovan.result.Result
import app.privovan.result.Success
import nl.garnolin.donaldduck.domain.result.ResultOf
import javax.inject.Provider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first

/**
 * Loads the profile tab's profile: the selected profile and all profiles, with loading set while it
 * runs; then its favourites, the comics and editions of the profile's collection (the collection
 * repository that the view model's collections handler holds), and its downloads, the comics
 * downloaded on their own and the downloaded editions, as the collection screen lists them (the
 * profile collections coroutine observes the same two collections, FAVOURITE_ALL and
 * DOWNLOADED_ALL). Kind 0 is the load started when the view model is made, kind 1 the one on every
 * resume (a profile may have been edited or switched meanwhile, and the collection changed): kind 1
 * reloads the collection rather than take its cached copy. (app.profile2.ProfileLoadCoroutine is
 * the profile update.) Its arguments, as ProfileViewModel passes them: the view model, a
 * continuation slot that the caller leaves null, the kind.
 */
class ProfileLoadCoroutine(
    private val viewModel: ProfileViewModel,
    private val continuation: Any?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.loading.postValue(true)
        val repository = viewModel.profileRepository
        val profiles = repository.getProfiles()
        val selected = repository.getSelectedProfile()
        viewModel.profiles.postValue(profiles)
        viewModel.profile.postValue(selected)
        viewModel.loading.postValue(false)

        val collections = (viewModel.collectionRepository.target as Provider<*>).get() as CollectionRepository
        collections.refreshCollections(kind == 1)
        collections.refreshEditions(kind == 1)
        // The favourites and the downloads, comics and editions each, as the collection screen
        // lists them (its rows: CollectionViewItem, which CollectionMapper.toCollectionState makes
        // into the carousels' cards).
        viewModel.favourites.postValue(
            CollectionTabItems(collections, CollectionKind.FAVOURITE_ALL).items().first { it !is ResultOf.Loading }.toResult(),
        )
        viewModel.downloads.postValue(CollectionTabItems(collections, CollectionKind.DOWNLOADED_ALL).items().first().toResult())
    }

    private fun ResultOf<*>.toResult(): Result<*> = when (this) {
        is ResultOf.Success -> Success(value)
        is ResultOf.Failure -> Failure(error)
        is ResultOf.Loading -> Loading<Any?>()
    }
}
