/*
 * Defines the Room row for one history item in history_table, keyed by item_id; every column is
 * non-null, so an insert must supply all eight values, including a Long lastModified and a Boolean
 * isPremium.
 */
package history

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "history_table")
data class HistoryEntity(
    @PrimaryKey
    @ColumnInfo(name = "item_id")
    val key: String,
    @ColumnInfo(name = "item_mediaId")
    val mediaId: String,
    @ColumnInfo(name = "item_sourceType")
    val sourceType: String,
    @ColumnInfo(name = "item_title")
    val title: String,
    @ColumnInfo(name = "item_subtitle")
    val subtitle: String,
    @ColumnInfo(name = "item_poster")
    val poster: String,
    @ColumnInfo(name = "item_lastModified")
    val lastModified: Long,
    @ColumnInfo(name = "item_isPremium")
    val isPremium: Boolean,
)
