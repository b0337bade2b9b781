package app.analytics

// The removals are the collection's own (CollectionFetcher: the favourite taken out at the backend,
// then the collection reloaded), called directly, as CollectionRepository has no members of
// these names.

import app.collection3.CollectionFetcher
import ui.text.StringResource
import nl.garnolin.donaldduck.presentation.R

internal suspend fun CollectionTabViewModel.unsaveComic(item: CollectionViewItem) {
    // Unlike the other three, this only removes the favourite: no message and no execute call.
    CollectionFetcher(0, collectionRepository, item.id).fetch()
}

internal suspend fun CollectionTabViewModel.unsaveEdition(item: CollectionViewItem) {
    // If removal throws, neither the message nor execute runs.
    CollectionFetcher(1, collectionRepository, item.id).fetch()
    messages.postValue(StringResource(
        resId = R.string.message_removed_from_collection,
    ))
    removeFromCollectionUseCase.execute(item)
}

internal suspend fun CollectionTabViewModel.unsaveComicFromCollection(item: CollectionViewItem) {
    CollectionFetcher(0, collectionRepository, item.id).fetch()
    messages.postValue(StringResource(
        resId = R.string.message_removed_from_collection,
    ))
    removeFromCollectionUseCase.execute(item)
}

internal suspend fun CollectionTabViewModel.unsaveEditionFromCollection(item: CollectionViewItem) {
    CollectionFetcher(1, collectionRepository, item.id).fetch()
    messages.postValue(StringResource(
        resId = R.string.message_removed_from_collection,
    ))
    removeFromCollectionUseCase.execute(item)
}
