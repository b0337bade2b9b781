/*
 * Holds one content item's preview data for feed lists, with hand-written hashCode and toString
 * that keep a slot for a visibleAfter value not stored here.
 */
package app.feed.model

import nl.garnolin.donaldduck.domain.tags.dtos.Tag
import target.ClickAreaType
import java.util.Date

/**
 * Preview of a content item shown in a feed list.
 */
data class Preview(
    val code: String,
    val title: String,
    val thumbnail: String,
    val publishedDate: Date?,
    val progress: Float?,
    val tags: List<Tag>,
    val contentType: ClickAreaType,
) {
    /** Returns a copy with the given [contentType]. */
    fun withContentType(contentType: ClickAreaType) = Preview(
        code = code,
        title = title,
        thumbnail = thumbnail,
        publishedDate = publishedDate,
        progress = progress,
        tags = tags,
        contentType = contentType
    )

    /**
     * Mixes every constructor property in declaration order with multiplier 31, so previews equal
     * under the generated equals get equal hashes; a new property must be added here too.
     */
    override fun hashCode(): Int {
        var result = code.hashCode()
        result = result * 31 + title.hashCode()
        result = result * 31 + thumbnail.hashCode()
        result = result * 31 + (publishedDate?.hashCode() ?: 0)
        // visibleAfter is always null and adds 0
        result = result * 31 * 31 + (progress?.hashCode() ?: 0)
        result = result * 31 + tags.hashCode()
        result = result * 31 + contentType.hashCode()
        return result
    }

    /**
     * Prints visibleAfter as a fixed null between publishedDate and progress, so the text keeps
     * that field's position.
     */
    override fun toString(): String =
        "Preview(code=$code, title=$title, thumbnail=$thumbnail, publishedDate=$publishedDate, " +
            "visibleAfter=null, progress=$progress, tags=$tags, contentType=$contentType)"
}
