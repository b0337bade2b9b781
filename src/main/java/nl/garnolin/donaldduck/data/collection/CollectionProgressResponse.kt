/*
 * Pairs a float progress value with a nullable last-read page id.
 */
package nl.garnolin.donaldduck.data.collection

import androidx.annotation.Keep

@Keep
data class CollectionProgressResponse(
    val progress: Float,
    val lastReadPageId: String?
)
