/*
 * Describes one tag group where only id and names are required, and follow state, images and
 * publish date may be null.
 */
package nl.garnolin.donaldduck.data.tags.dtos

import androidx.annotation.Keep
import java.util.Date

@Keep
data class TagGroupResponse(
    val id: Int,
    val group: Int?,
    val name: String,
    val displayName: String,
    val imageUrl: String?,
    val thumbnailImageUrl: String?,
    val sortKey: String?,
    val followable: Boolean?,
    val following: Boolean?,
    val lastPublishDate: Date?,
)
