/*
 * Bundles the listed comic items with the ordering options returned beside them.
 */
package nl.garnolin.donaldduck.data.comic

import androidx.annotation.Keep

@Keep
data class ComicListResponse(
    val items: List<ComicItemResponse>,
    val options: ComicListOptions,
)
