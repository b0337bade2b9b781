/*
 * Stores playback progress for one history item per row; position_itemKey is the primary key and
 * also references item_id in history_table.
 */
package history

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index

/**
 * No onDelete action is set, so a history_table row can't be deleted while a position row still
 * points at it.
 */
@Entity(
    tableName = "history_position_table",
    primaryKeys = ["position_itemKey"],
    indices = [
        Index(value = ["position_itemKey"]),
        Index(value = ["position_hasBeenCompleted"])
    ],
    foreignKeys = [
        ForeignKey(
            entity = HistoryEntity::class,
            parentColumns = arrayOf("item_id"),
            childColumns = arrayOf("position_itemKey")
        )
    ]
)
data class HistoryPositionEntity(
    @ColumnInfo(name = "position_itemKey")
    val itemKey: String,
    @ColumnInfo(name = "position_hasBeenCompleted")
    val hasBeenCompleted: Boolean,
    @ColumnInfo(name = "position_currentProgressMillis")
    val currentProgressMillis: Long,
    @ColumnInfo(name = "position_totalDurationMillis")
    val totalDurationMillis: Long,
)
