package database

import androidx.sqlite.SQLiteConnection
import app.db.ComicInfoWithPagesAndPanels
import app.db.ComicRelationDao

/**
 * Writes a comic with its pages and their panels through the DAO's insert adapters (a stored row
 * of the same id is replaced), in the transaction it is run in (ComicDownloadManager.saveComic).
 * [kind] is the number its caller gives.
 */
class ComicInsertTask(
    val dao: ComicRelationDao,
    val comic: ComicInfoWithPagesAndPanels,
    continuation: Any?,
    val kind: Int,
) : (SQLiteConnection) -> Unit {
    override fun invoke(connection: SQLiteConnection) {
        dao.comicInsertAdapter.insert(connection, comic.comic)
        comic.pages.forEach { page ->
            dao.pageInsertAdapter.insert(connection, page.page)
            dao.panelInsertAdapter.insert(connection, page.panels)
        }
    }
}
