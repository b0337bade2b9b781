package app.collection3

import app.util3.ne_2
import nl.garnolin.donaldduck.domain.achievements.Event

class SetEditionFavourite(val repository: CollectionRepository, val editionId: String) {
    /**
     * Tracks the event, saves, then refreshes editions regardless of the returned save result,
     * which is passed back.
     */
    suspend fun setFavourite(): Any? {
        repository.achievementsRepository.trackEvent(Event.Favourite.Edition(editionId))
        val result = ne_2.b(repository.networkSource.first) {
            repository.networkSource.third.saveEdition(repository.networkSource.second.buildSaveEditionRequest(editionId))
        }
        repository.refreshEditions(true)
        return result
    }
}
