/*
 * Wraps the ordering choices that come with a comic list response.
 */
package nl.garnolin.donaldduck.data.comic

import androidx.annotation.Keep

@Keep
data class ComicListOptions(
    val ordering: List<ComicListOrdering>,
)
