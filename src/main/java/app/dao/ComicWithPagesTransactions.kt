package app.dao

import androidx.room.util.performSuspending
import app.db.ComicRelationDao
import app.db.ComicWithPages
import database.ComicInsertTask

/** Writes a comic with its pages and panels in one transaction (for ComicTransactionBlock). */
suspend fun insertComicWithPages(dao: ComicRelationDao, comic: ComicWithPages) =
    performSuspending(dao.database, false, true, ComicInsertTask(dao, comic, null, 0))

/** Deletes a comic's panels, pages and row in one transaction. */
suspend fun deleteComicWithPages(dao: ComicRelationDao, comic: ComicWithPages) =
    performSuspending(dao.database, false, true) { connection ->
        comic.pages.forEach { dao.panelDeleteAdapter.handleMultiple(connection, it.panels) }
        dao.pageDeleteAdapter.handleMultiple(connection, comic.pages.map { it.page })
        dao.comicDeleteAdapter.handle(connection, comic.comic)
    }
