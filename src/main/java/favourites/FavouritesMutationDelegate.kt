package favourites

import app.collection3.CollectionFetcher
import app.collection3.CollectionRepository
import app.collection3.SetComicFavourite
import app.collection3.SetEditionFavourite
import app.comic.model.EditionInfo
import collection.CollectionItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * What the comic and edition details hand their favourite button's changes to (held nowhere in the
 * first commit; written from the edition details' FavouriteToggler, which collects each change's
 * result): a comic or edition put into the favourites collection (SetComicFavourite,
 * SetEditionFavourite) or taken out of it (CollectionFetcher), each a flow of the one result.
 */
class FavouritesMutationDelegate internal constructor(private val repository: CollectionRepository) {
    fun addComic(item: CollectionItem): Flow<Any?> = flow { emit(SetComicFavourite(repository, item.id).setFavourite()) }

    fun removeComic(item: CollectionItem): Flow<Any?> = flow { emit(CollectionFetcher(0, repository, item.id).fetch()) }

    fun addEdition(edition: EditionInfo): Flow<Any?> = flow { emit(SetEditionFavourite(repository, edition.id).setFavourite()) }

    fun removeEdition(edition: EditionInfo): Flow<Any?> = flow { emit(CollectionFetcher(1, repository, edition.id).fetch()) }
}
