/*
 * Holds one tag record: its two integer ids, profile id, names, optional image URLs, nullable
 * follow flags, sort key and last publish date.
 */
package app.tags2

import java.util.Date

data class TagsEntity(
    val internalId: Int,
    val id: Int,
    val profileId: String,
    val group: Int?,
    val name: String,
    val displayName: String,
    val imageUrl: String?,
    val thumbnailImageUrl: String?,
    val followable: Boolean?,
    val following: Boolean?,
    val sortKey: String,
    val lastPublishDate: Date?
)
