package network

import app.edition.EditionItem
import app.edition.EditionYear
import app.dispatch9.TypedHolder
import nl.garnolin.donaldduck.data.edition.EditionListItemsResponse
import nl.garnolin.donaldduck.data.edition.EditionProgressResponse
import nl.garnolin.donaldduck.data.edition.EditionResponse
import nl.garnolin.donaldduck.data.edition.EditionYearListItemsResponse

// index 0: edition, 1: years, 2: edition list, otherwise: edition progress. Index 0 (the local
// repository's mapper) waits in EditionRepositoryWaiting.kt; until it comes back it maps as
// progress.
class EditionResponseMapper(val repository: EditionRepository, val index: Int) {

    /**
     * Each branch casts to one response type. A null response or a wrong index throws instead of
     * returning null.
     */
    fun map(response: Any?): Any? =
        when (index) {
            1 -> {
                (response as EditionYearListItemsResponse).items.map { EditionYear(it.year, it.title, it.imageUrl) }
            }
            2 -> {
                (response as EditionListItemsResponse).items.map {
                    // List items always get null for the fifth argument.
                    EditionItem(it.id, it.title, it.imageUrl, it.publishDate, null, it.visibleAfter)
                }
            }
            else -> {
                TypedHolder.toEditionProgress(response as EditionProgressResponse)
            }
        }
}
