/*
 * Holds one tag's data; group, images, follow flags, sort key and last publish date may be null.
 */
package nl.garnolin.donaldduck.domain.tags.dtos

import androidx.annotation.Keep
import java.util.Date

@Keep
data class Tag(
    val id: Int,
    val group: Int?,
    val name: String,
    val displayName: String,
    val imageUrl: String?,
    val thumbnailImageUrl: String?,
    val followable: Boolean?,
    val following: Boolean?,
    val sortKey: String?,
    val lastPublishDate: Date?
)
