/*
 * Stores one comic's metadata as a row in a Room table.
 */
package app.db

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Room fills ComicInfoWithPagesAndPanels.pages by matching this id against
 * PageInfoEntity.comicInfoId.
 */
@Entity
data class ComicInfoEntity(
    @PrimaryKey val id: String,
    val thumbnailUrl: String,
    val totalMediaSize: Int,
    val title: String,
    val subtitle: String,
    val description: String,
    val editionInfoId: String?,
    val isDownloadedSeparate: Boolean,
    val timestamp: Long,
    val interactive: Boolean
)
