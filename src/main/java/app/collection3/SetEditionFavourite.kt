package app.collection3

import app.util3.mapExceptionToError
import app.util3.mapResponseBody
import collection2.CollectionItemSaver
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import nl.garnolin.donaldduck.domain.achievements.Event

/**
 * Adds a edition to the favourites collection on the backend (the save runs through
 * kotlinx's withContext on the remote data source's dispatcher; its answer mapped as the
 * collection's other calls map theirs).
 */
internal class SetEditionFavourite(val repository: CollectionRepository, val editionId: String) {
    /**
     * Tracks the event, saves, then refreshes editions regardless of the returned save result,
     * which is passed back.
     */
    suspend fun setFavourite(): Any? {
        repository.achievementsRepository.trackEvent(Event.Favourite.Edition(editionId))
        val result = withContext(repository.networkSource.second as CoroutineDispatcher) {
            try {
                CollectionItemSaver(repository.networkSource, editionId).saveEdition().mapResponseBody()
            } catch (e: Exception) {
                if (e is CancellationException) throw e
                e.mapExceptionToError()
            }
        }
        repository.refreshEditions(true)
        return result
    }
}
