package mediadao

import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement
import history.HistoryPositionEntity

/**
 * The data access of the listening positions' HistoryItemPosition table, bound to the media
 * database (MediaDatabase_Impl builds it). app.db.dao.ComicHandler's kinds 6 and 7
 * (app.history.HistoryStore's position writes and reads) read its database and insert through its
 * [historyDao].
 */
class HistoryPositionDao(@JvmField val database: RoomDatabase) {

    /** Stores a position; the item's stored position is replaced, as the store writes updated copies. */
    @JvmField
    val historyDao = object : EntityInsertionAdapter<HistoryPositionEntity>(database) {
        override fun createQuery() =
            "INSERT OR REPLACE INTO `HistoryItemPosition` (`itemKey`,`isCompleted`,`currentProgressMillis`,`totalDurationMillis`) VALUES (?,?,?,?)"

        override fun bind(statement: SupportSQLiteStatement, entity: HistoryPositionEntity) {
            statement.bindString(1, entity.itemKey)
            statement.bindLong(2, if (entity.hasBeenCompleted) 1L else 0L)
            statement.bindLong(3, entity.currentProgressMillis)
            statement.bindLong(4, entity.totalDurationMillis)
        }
    }
}
