package notifications

import androidx.collection.ArrayMap
import androidx.room.coroutines.createFlow
import app.db.ComicInfoEntity
import app.db.ComicInfoWithPagesAndPanels
import app.db.ComicRelationDao
import app.db.PageWithPanels
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn

/**
 * The stored comics' local data source (used by ComicDownloadManager and ComicRefreshAction): [dao]
 * the downloads database's comics DAO, [dispatcher] the dispatcher its reads run on.
 */
class DownloadNotifications(val dao: ComicRelationDao, val dispatcher: CoroutineDispatcher) {

    /** The stored comic [id] with its pages and panels, again at every change of the comics; null while none is stored. */
    fun observeComic(id: String): Flow<ComicInfoWithPagesAndPanels?> =
        createFlow(dao.database, true, arrayOf("comics", "pages", "panels")) { connection ->
            val comic = connection.prepare(
                "SELECT id, thumbnail_url, total_media_size, title, subtitle, description, edition_info_id, is_downloaded_separately, timestamp, interactive FROM comics WHERE id = ?"
            ).use { statement ->
                statement.bindText(1, id)
                if (!statement.step()) return@use null
                ComicInfoEntity(
                    statement.getText(0), statement.getText(1), statement.getLong(2).toInt(), statement.getText(3),
                    statement.getText(4), statement.getText(5), if (statement.isNull(6)) null else statement.getText(6),
                    statement.getLong(7) != 0L, statement.getLong(8), statement.getLong(9) != 0L
                )
            } ?: return@createFlow null
            val pages = ArrayMap<String, MutableList<PageWithPanels>>().apply { put(comic.id, ArrayList()) }
            dao.fetchPagesWithPanels(connection, pages)
            ComicInfoWithPagesAndPanels(comic, pages[comic.id].orEmpty())
        }.flowOn(dispatcher)
}
