/*
 * Turns a collection response into UI collection items. Every item gets the same isEdition flag
 * that the caller passes in.
 */
package app.ui

import collection.CollectionItem
import nl.garnolin.donaldduck.data.collection.CollectionResponse
import nl.garnolin.donaldduck.data.collection.CollectionItemResponse
import kotlin.math.roundToInt

fun CollectionResponse.toCollectionItems(isEdition: Boolean): List<CollectionItem> {
    return items.map {
        it.toCollectionItem(isEdition)
    }
}

/**
 * Progress is multiplied by 100 and rounded, so 0.456 becomes 46. The timestamp is always -1.
 */
fun CollectionItemResponse.toCollectionItem(isEdition: Boolean): CollectionItem =
    CollectionItem(
        id = id,
        title = title,
        pageCount = pageCount,
        imageUrl = imageUrl,
        downloadable = downloadable,
        progress = (progress.progress * 100).roundToInt(),
        lastReadPageId = progress.lastReadPageId,
        isEdition = isEdition,
        timestamp = -1L,
    )
