package app.edition.repository

import androidx.room.coroutines.createFlow
import androidx.room.util.performSuspending
import app.collection3.MappingFunction
import app.comic.store.PostQuery
import app.db.ComicRelationDao
import app.edition3.EditionRelationLoader
import app.edition3.EditionWithComics
import database.ComicInsertTask
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * The stored editions (used by EditionRepository's and
 * EditionSyncTask's calls): [invoke] stores an edition with its comics, their pages and panels;
 * [exists] tells whether one is stored; [count] the stored editions, again at every change.
 */
class EditionDataSource(val editions: EditionRelationLoader, val comics: ComicRelationDao) {
    suspend operator fun invoke(edition: EditionWithComics) {
        performSuspending(editions.database, false, true) { connection ->
            editions.editionCache.insert(connection, edition.edition)
            edition.comics.forEach { ComicInsertTask(comics, it, null, 1).invoke(connection) }
        }
    }

    suspend fun exists(editionId: String): Boolean = performSuspending(editions.database, true, false, PostQuery(editionId, 28)) as Boolean

    fun count(): Flow<Int> = createFlow(editions.database, false, arrayOf("editions"), MappingFunction(12)).map { it as Int }
}
