/*
 * Immutable value for one collection item that nests its progress record. Equality compares every
 * field, including the nested one.
 */
package nl.garnolin.donaldduck.data.collection

import androidx.annotation.Keep

@Keep
data class CollectionItemResponse(
    val id: String,
    val title: String,
    val imageUrl: String,
    val downloadable: Boolean,
    val progress: CollectionProgressResponse,
    val pageCount: Int
)
