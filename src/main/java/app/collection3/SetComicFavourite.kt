package app.collection3

import app.util3.mapExceptionToError
import app.util3.mapResponseBody
import collection2.CollectionItemSaver
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import nl.garnolin.donaldduck.domain.achievements.Event

/**
 * Adds a comic to the favourites collection on the backend (the save runs through
 * kotlinx's withContext on the remote data source's dispatcher; its answer mapped as the
 * collection's other calls map theirs).
 */
internal class SetComicFavourite(val repository: CollectionRepository, val comicId: String) {
    /**
     * Tracks the event, saves, then refreshes collections regardless of the returned save result,
     * which is passed back.
     */
    suspend fun setFavourite(): Any? {
        repository.achievementsRepository.trackEvent(Event.Favourite.Comic(comicId))
        val result = withContext(repository.networkSource.second as CoroutineDispatcher) {
            try {
                CollectionItemSaver(repository.networkSource, comicId).saveComic().mapResponseBody()
            } catch (e: Exception) {
                if (e is CancellationException) throw e
                e.mapExceptionToError()
            }
        }
        repository.refreshCollections(true)
        return result
    }
}
