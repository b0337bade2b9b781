// RemoveItemSuspendLambda: the first commit's file, kept here unchanged: its repository members
// (removeComicFavourite, removeEditionFavourite, removeComicFromCollection,
// removeEditionFromCollection) are held nowhere (the build's removal is app.collection3.CollectionFetcher),
// and g0_2's i is postValue.


import ui.text.StringResource
import nl.garnolin.donaldduck.presentation.R

internal suspend fun CollectionTabViewModel.unsaveComic(item: CollectionViewItem) {
    // Unlike the other three, this only removes the favourite: no message and no execute call.
    collectionRepository.removeComicFavourite(item.id)
}

internal suspend fun CollectionTabViewModel.unsaveEdition(item: CollectionViewItem) {
    // If removal throws, neither the message nor execute runs.
    collectionRepository.removeEditionFavourite(item.id)
    messages.i(StringResource(
        id = R.string.message_removed_from_collection,
    ))
    removeFromCollectionUseCase.execute(item)
}

internal suspend fun CollectionTabViewModel.unsaveComicFromCollection(item: CollectionViewItem) {
    collectionRepository.removeComicFromCollection(item.id)
    messages.i(StringResource(
        id = R.string.message_removed_from_collection,
    ))
    removeFromCollectionUseCase.execute(item)
}

internal suspend fun CollectionTabViewModel.unsaveEditionFromCollection(item: CollectionViewItem) {
    collectionRepository.removeEditionFromCollection(item.id)
    messages.i(StringResource(
        id = R.string.message_removed_from_collection,
    ))
    removeFromCollectionUseCase.execute(item)
}
