/*
 * A preview card for a comic or edition, with code, title and thumbnail, plus optional date,
 * progress and tag groups.
 */
package nl.garnolin.donaldduck.data.discover.remote.model

import androidx.annotation.Keep
import nl.garnolin.donaldduck.data.tags.dtos.TagGroupResponse
import java.util.Date

/**
 * contentType, progress and tags default to null when a caller leaves them out.
 */
@Keep
data class PreviewResponse(
    val contentType: ContentTypeResponse? = null,
    val code: String,
    val title: String,
    val thumbnail: String,
    val publishedDate: Date?,
    val progress: Float? = null,
    val tags: List<TagGroupResponse>? = null
) {
    /**
     * Kinds of content a preview can point to.
     */
    @Keep
    enum class ContentTypeResponse {
        @Keep
        COMIC,

        @Keep
        EDITION
    }
}
