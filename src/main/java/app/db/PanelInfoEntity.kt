package app.db

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Panels are grouped under a page when pageInfoId equals PageInfoEntity.id.
 */
@Entity
data class PanelInfoEntity(
    @PrimaryKey val id: String,
    // Foreign key to link back to PageInfoEntity
    val pageInfoId: String,
    val imageFilePath: String,
    val clickArea: Bounds
)
