package app.profile3

import androidx.room.util.performSuspending
import app.collection3.CollectionRepository
import app.db.ComicRelationDao
import app.homepage.VideoActionModel
import app.privovan.result.Loading
import app.privovan.result.Success
import app.puzzle3.DuckCarouselViewItem
import collection.CollectionItem
import javax.inject.Provider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first

/**
 * Loads the profile tab's profile: the selected profile and all profiles, with loading set while
 * it runs; then its favourites, the comics of the profile's collection (the collection repository
 * that the view model's collections handler holds), as carousel cards (a comic's card opens the
 * comic, as the homepage's comic cards do), and its downloads, the comics downloaded on their own,
 * likewise. Kind 0 is the load started when the view model is
 * made, kind 1 the one on every resume (a profile may have been edited or switched meanwhile,
 * and the collection changed): kind 1 reloads the collection rather than take its cached copy.
 * Held nowhere in this shape (app.profile2.ProfileLoadCoroutine is the profile update); written
 * from ProfileViewModel (the view model, a continuation slot that the caller leaves null, the
 * kind).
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
        val favourites = collections.collectionsFlow.first { it !is Loading<*> }
        viewModel.favourites.postValue(
            if (favourites is Success<*>) {
                Success((favourites.data as List<*>).map { item ->
                    item as CollectionItem
                    DuckCarouselViewItem(item.id, item.imageUrl, item.title, item.progress, VideoActionModel(item.id))
                })
            } else {
                favourites
            },
        )

        // The downloads: the comics downloaded on their own (the downloads database's comics
        // table), as carousel cards.
        val comicDao = collections.configStore.primary as ComicRelationDao
        val downloads = performSuspending(comicDao.database, true, false) { connection ->
            connection.prepare("SELECT id, thumbnail_url, title FROM comics WHERE is_downloaded_separately = ? ORDER BY timestamp DESC").use { statement ->
                statement.bindLong(1, 1)
                val cards = ArrayList<DuckCarouselViewItem>()
                while (statement.step()) {
                    val id = statement.getText(0)
                    cards.add(DuckCarouselViewItem(id, statement.getText(1), statement.getText(2), 0, VideoActionModel(id)))
                }
                cards
            }
        }
        viewModel.downloads.postValue(Success(downloads))
    }
}
