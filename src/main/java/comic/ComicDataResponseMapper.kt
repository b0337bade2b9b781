package comic

import nl.garnolin.donaldduck.domain.filtering.FilteringOption

/**
 * A page of comics as the comic repository maps it from the backend: the comics, each not yet
 * read, and the orderings the list can be sorted by.
 */
data class ComicDataResponseMapper(
    val items: List<ComicItem>,
    val orderingOptions: List<FilteringOption>,
)
