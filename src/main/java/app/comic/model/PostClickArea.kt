/*
 * Describes a rectangular click area with optional post details and decisions; withReferenceType
 * derives a copy that differs only in reference type.
 */
package app.comic.model

import app.util3.ClickArea
import java.util.Date
import target.ClickAreaType

data class PostClickArea(
        val topLeft: Coordinate,
        val bottomRight: Coordinate,
        val referenceType: ClickAreaType?,
        val publishedDate: Date?,
        val title: String?,
        val objectiveId: String?,
        val content: String?,
        val name: String?,
        val tags: List<String>?,
        val decisions: List<Decision>?
): ClickArea() {
    fun withReferenceType( referenceType: ClickAreaType?): PostClickArea {
        // Every other field is passed through as is, so the tags and decisions lists are shared
        // with this instance.
        return PostClickArea(
                topLeft,
                bottomRight,
                referenceType,
                publishedDate,
                title,
                objectiveId,
                content,
                name,
                tags,
                decisions)
    }
}
