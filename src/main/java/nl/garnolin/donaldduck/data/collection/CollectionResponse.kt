/*
 * Wraps the collection's items in a list, which may be empty.
 */
package nl.garnolin.donaldduck.data.collection

import androidx.annotation.Keep

@Keep
data class CollectionResponse(
    val items: List<CollectionItemResponse>
)
