/*
 * Describes a full edition with its comics, cover page and total media size. Keep stops code
 * shrinking from removing or renaming these fields.
 */
package nl.garnolin.donaldduck.data.edition

import androidx.annotation.Keep
import nl.garnolin.donaldduck.data.comic.ComicResponse
import nl.garnolin.donaldduck.data.page.PageResponse

@Keep
data class EditionResponse(
    val id: String,
    val thumbnailUrl: String,
    val comics: List<ComicResponse>,
    val cover: PageResponse,
    val totalMediaSize: Int,
    val title: String,
    val subtitle: String,
    val description: String
)
