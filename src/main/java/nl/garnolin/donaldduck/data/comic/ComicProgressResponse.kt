/*
 * Holds a comic's reading progress and the ID of the last page read, which may be null.
 */
package nl.garnolin.donaldduck.data.comic

import androidx.annotation.Keep

@Keep
data class ComicProgressResponse(
    val progress: Float,
    val lastReadPageId: String?,
)
