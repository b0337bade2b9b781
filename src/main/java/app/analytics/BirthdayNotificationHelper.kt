package app.analytics

/**
 * The collection tab's "removed from collection" use case (its view model's
 * removeFromCollectionUseCase): a row taken out of the collection is reported as the
 * remove_from_list event.
 */
internal class BirthdayNotificationHelper(private val eventTracker: EventTracker) {
    suspend fun execute(item: CollectionViewItem) {
        eventTracker.trackRemoveFromList(item)
    }
}
