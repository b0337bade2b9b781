package mediadao

import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement
import history.HistoryEntity

/**
 * The data access of the listening history's HistoryItem table, bound to the media database
 * (MediaDatabase_Impl builds it). app.db.dao.ComicHandler's kinds 4 and 5
 * (app.history.HistoryStore's writes and count) read its database and insert through its
 * [historyDao].
 */
class HistoryDao(@JvmField val database: RoomDatabase) {

    /** Stores an item; one already stored under its key is replaced. */
    @JvmField
    val historyDao = object : EntityInsertionAdapter<HistoryEntity>(database) {
        override fun createQuery() =
            "INSERT OR REPLACE INTO `HistoryItem` (`key`,`mediaId`,`sourceType`,`title`,`subtitle`,`poster`,`lastModified`,`isPremium`) VALUES (?,?,?,?,?,?,?,?)"

        override fun bind(statement: SupportSQLiteStatement, entity: HistoryEntity) {
            statement.bindString(1, entity.key)
            statement.bindString(2, entity.mediaId)
            statement.bindString(3, entity.sourceType)
            statement.bindString(4, entity.title)
            statement.bindString(5, entity.subtitle)
            statement.bindString(6, entity.poster)
            statement.bindLong(7, entity.lastModified)
            statement.bindLong(8, if (entity.isPremium) 1L else 0L)
        }
    }
}
