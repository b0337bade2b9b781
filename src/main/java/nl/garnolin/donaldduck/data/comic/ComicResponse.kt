/*
 * Describes one full comic with its thumbnail, texts, pages and total media size; the interactive
 * flag may be null.
 */
package nl.garnolin.donaldduck.data.comic

import androidx.annotation.Keep
import nl.garnolin.donaldduck.data.page.PageResponse

@Keep
data class ComicResponse(
    val id: String,
    val thumbnailUrl: String,
    val pages: List<PageResponse>,
    val totalMediaSize: Int,
    val title: String,
    val subtitle: String,
    val description: String,
    val interactive: Boolean?,
)
