/*
 * One read page with its timestamp; comic and edition ids may be omitted.
 */
package nl.garnolin.donaldduck.data.reader.progress

import androidx.annotation.Keep

@Keep
data class ReadPageRequest(
    val comicId: String? = null,
    val editionId: String? = null,
    val pageId: String,
    val timestamp: Long
)
