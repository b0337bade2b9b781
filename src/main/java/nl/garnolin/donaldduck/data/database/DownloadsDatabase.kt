/*
 * Room database declaration in which each abstract property hands out the data-access object for
 * one group of the tables listed by its concrete subclass.
 */
package nl.garnolin.donaldduck.data.database

import androidx.room.RoomDatabase
import app.db.ComicRelationDao
import app.comic.store.InteractionRepository
import app.post2.RepositoryCaches
import app.edition3.EditionRelationLoader

abstract class DownloadsDatabase : RoomDatabase() {

    abstract val downloadDao: ComicRelationDao

    abstract val editionDao: EditionRelationLoader

    abstract val postDao: InteractionRepository

    abstract val panelDao: RepositoryCaches
}
