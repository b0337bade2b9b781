package favourites

import app.collection3.CollectionFetcher
import app.collection3.CollectionRepository
import app.collection3.SetComicFavourite
import app.collection3.SetEditionFavourite
import app.privovan.result.Empty
import app.privovan.result.Failure
import collection.CollectionItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import nl.garnolin.donaldduck.data.edition.EditionResponse
import nl.garnolin.donaldduck.presentation.R
import ui.text.StringResource

/**
 * What the comic and edition details hand their favourite button's changes to (held nowhere in the
 * first commit; written from the edition details' FavouriteToggler, which collects each change's
 * result): a comic or edition put into the favourites collection (SetComicFavourite,
 * SetEditionFavourite) or taken out of it (CollectionFetcher), each a flow of the message that
 * StateUpdater 1-4 keep: one when the change failed, none when it was made.
 */
class FavouritesMutationDelegate internal constructor(val repository: CollectionRepository) {
    fun addComic(item: CollectionItem): Flow<Any?> = flow { emitFailure(SetComicFavourite(repository, item.id).setFavourite()) }

    fun removeComic(item: CollectionItem): Flow<Any?> = flow { emitFailure(CollectionFetcher(0, repository, item.id).fetch()) }

    fun addEdition(edition: EditionResponse): Flow<Any?> = flow { emitFailure(SetEditionFavourite(repository, edition.id).setFavourite()) }

    fun removeEdition(edition: EditionResponse): Flow<Any?> = flow { emitFailure(CollectionFetcher(1, repository, edition.id).fetch()) }

    private suspend fun FlowCollector<Any?>.emitFailure(result: Any?) {
        // A change's answer has no body, which the mapping gives as an Empty failure: that one is made.
        if (result is Failure && result.errorType != Empty) emit(StringResource(R.string.error_internal_title))
    }
}
