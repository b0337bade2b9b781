/*
 * Holds one listed comic entry, whose publish and visibility dates may be null.
 */
package nl.garnolin.donaldduck.data.comic

import androidx.annotation.Keep
import java.util.Date

@Keep
data class ComicItemResponse(
    val id: String,
    val title: String,
    val imageUrl: String,
    val publishDate: Date?,
    val visibleAfter: Date?,
)
