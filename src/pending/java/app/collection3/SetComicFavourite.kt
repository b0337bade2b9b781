package app.collection3

import app.util3.ne_2
import nl.garnolin.donaldduck.domain.achievements.Event

class SetComicFavourite(val repository: CollectionRepository, val comicId: String) {
    /**
     * Tracks the event, saves, then refreshes collections regardless of the returned save result,
     * which is passed back.
     */
    suspend fun setFavourite(): Any? {
        repository.achievementsRepository.trackEvent(Event.Favourite.Comic(comicId))
        val result = ne_2.b(repository.networkSource.first) {
            repository.networkSource.third.saveComic(repository.networkSource.second.buildSaveComicRequest(comicId))
        }
        repository.refreshCollections(true)
        return result
    }
}
