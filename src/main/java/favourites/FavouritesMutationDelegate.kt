package favourites

import app.collection3.CollectionRepository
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
 * What the comic and edition details hand their favourite button's changes to (the edition
 * details' FavouriteToggler collects each change's result): a comic or edition put into the
 * favourites collection or taken out of it (CollectionRepository's add and remove members), each a
 * flow of the message that StateUpdater 1-4 keep: one when the change failed, none when it was
 * made.
 */
class FavouritesMutationDelegate internal constructor(val repository: CollectionRepository) {
    fun addComic(item: CollectionItem): Flow<Any?> = flow { emitFailure(repository.addComic(item.id)) }

    fun removeComic(item: CollectionItem): Flow<Any?> = flow { emitFailure(repository.removeComic(item.id)) }

    fun addEdition(edition: EditionResponse): Flow<Any?> = flow { emitFailure(repository.addEdition(edition.id)) }

    fun removeEdition(edition: EditionResponse): Flow<Any?> = flow { emitFailure(repository.removeEdition(edition.id)) }

    private suspend fun FlowCollector<Any?>.emitFailure(result: Any?) {
        // A change's answer has no body, which the mapping gives as an Empty failure: that one is made.
        if (result is Failure && result.errorType != Empty) emit(StringResource(R.string.error_internal_title))
    }
}
