/*
 * Abstract Room database exposing the HistoryDao and HistoryPositionDao accessors, whose bodies
 * MediaDatabase_Impl supplies.
 */
package nl.garnolin.mcdpg.amalia.media.data.playback.db

import androidx.room.RoomDatabase
import mediadao.HistoryDao
import mediadao.HistoryPositionDao

internal abstract class MediaDatabase : RoomDatabase() {

    abstract fun getHistoryDao(): HistoryDao

    abstract fun getHistoryPositionDao(): HistoryPositionDao
}
