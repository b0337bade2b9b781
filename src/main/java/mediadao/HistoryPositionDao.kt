package mediadao

import androidx.room.RoomDatabase

/**
 * Held nowhere in the first commit; written from its maker, MediaDatabase_Impl, which builds it on
 * the media database: the data access of the listening positions' HistoryItemPosition table, bound
 * to that database. No line of the build calls a member of it.
 */
class HistoryPositionDao(val database: RoomDatabase)
