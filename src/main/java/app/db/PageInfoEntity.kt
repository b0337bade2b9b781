package app.db

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Many pages share one comicInfoId; PageWithPanels matches panels against this id.
 */
@Entity
data class PageInfoEntity(
    @PrimaryKey val id: String,
    // Foreign key to link back to ComicInfoEntity
    val comicInfoId: String,
    val mediaPackageId: String,
    val mediaPackageUrl: String,
    val imageFilePath: String,
    val isEndNode: Boolean
)
