/*
 * Fills caller-supplied maps from parent id to an empty child list, one level at a time: comics
 * per edition, pages per comic, panels per page. Each level binds the map's keys into a single IN
 * query. A first pass collects the child ids into a new map and hands it to the next level down. A
 * second pass then builds the child objects and appends each one to its parent's list. Maps with
 * more than 999 keys are split into chunks that run through the same method.
 */
package app.edition3

import app.db.ComicInfoEntity
import app.db.ComicInfoWithPagesAndPanels
import app.db.EntityCreationAdapter
import app.db.EntityMutationAdapter
import app.db.PageInfoEntity
import app.db.PageWithPanels
import app.db.PanelInfoEntity
import app.db.Bounds
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndex
import androidx.room.util.recursiveFetchArrayMap
import androidx.sqlite.SQLiteConnection
import androidx.room.RoomDatabase
import androidx.collection.ArrayMap

class EditionRelationLoader(val database: RoomDatabase) {

    val editionCache = EntityCreationAdapter(16)
    val comicCache = EntityMutationAdapter(13)
    val pageCache = EntityMutationAdapter(14)

    /**
     * Appends to each list in map the comics whose edition_info_id equals its key, and keys with
     * no comics keep empty lists. Each comic's pages are filled by loadPages before the comic
     * objects are built.
     */
    fun loadComics(
        connection: SQLiteConnection,
        map: ArrayMap<String, ArrayList<ComicInfoWithPagesAndPanels>>,
    ) {
        val keys = map.keys
        // With no keys there is nothing to bind, and returning here also avoids an IN () clause
        // with no placeholders.
        if (keys.isEmpty()) return
        // Large key sets are fetched in chunks
        if (map.size > 999) {
            // recursiveFetchArrayMap calls this method again on chunks of at most 999 keys, the
            // SQLite bind limit. With true, each chunk holds the same list objects as map, so rows
            // added per chunk land in the caller's lists. For example, 2500 keys run as chunks of
            // 999, 999 and 502.
            recursiveFetchArrayMap(map, true) { chunk ->
                loadComics(connection, chunk)
            }
            return
        }
        val sql = buildString {
            append("SELECT `id`,`thumbnail_url`,`total_media_size`,`title`,`subtitle`,`description`,`edition_info_id`,`is_downloaded_separately`,`timestamp`,`interactive` FROM `comics` WHERE `edition_info_id` IN (")
            // Adds one placeholder per key, and binding below starts at index 1, the first SQLite
            // parameter.
            appendPlaceholders(this, keys.size)
            append(")")
        }
        val statement = connection.prepare(sql)
        var bindIdx = 1
        for (key in keys) {
            statement.bindText(bindIdx++, key)
        }
        try {
            // The positional reads below use indexes 0 to 9, which follow the order of the SELECT
            // list, so changing that list means changing the indexes too.
            val colEditionInfoId = getColumnIndex(statement, "edition_info_id")
            // If the column is not found, the method returns with every list still empty, and
            // finally closes the statement.
            if (colEditionInfoId == -1) return

            val pagesMap = ArrayMap<String, ArrayList<PageWithPanels>>()
            while (statement.step()) {
                // Column 0 is the comic id, and each distinct comic id gets an empty page list for
                // loadPages to fill.
                val pageKey = statement.getText(0)
                if (!pagesMap.containsKey(pageKey)) {
                    pagesMap[pageKey] = arrayListOf()
                }
            }
            // reset rewinds to the first row and keeps the bound keys, so the second pass reruns
            // the same IN query.
            statement.reset()
            // Must run before the second pass, which reads the page lists this call fills.
            loadPages(connection, pagesMap)

            while (statement.step()) {
                // Rows with a null edition_info_id are skipped, and so are ids that are not keys
                // of map.
                val linkedKey: String? = if (statement.isNull(colEditionInfoId)) null else statement.getText(colEditionInfoId)
                if (linkedKey == null) continue
                val parent = map[linkedKey] ?: continue
                // pagesMap.getValue finds this comic's list because pass one added every comic id
                // of this result set.
                parent.add(
                    ComicInfoWithPagesAndPanels(
                        ComicInfoEntity(
                            id = statement.getText(0),
                            thumbnailUrl = statement.getText(1),
                            totalMediaSize = statement.getLong(2).toInt(),
                            title = statement.getText(3),
                            subtitle = statement.getText(4),
                            description = statement.getText(5),
                            editionInfoId = if (statement.isNull(6)) null else statement.getText(6),
                            isDownloadedSeparate = statement.getLong(7).toInt() != 0,
                            timestamp = statement.getLong(8),
                            interactive = statement.getLong(9).toInt() != 0,
                        ),
                        pagesMap.getValue(statement.getText(0))
                    )
                )
            }
        } finally {
            statement.close()
        }
    }

    /**
     * Same two-pass pattern one level down: it fills each comic's list with its pages, matched on
     * comic_info_id. Before that, loadPanels fills each page's panel list, keyed by the page id at
     * column 0.
     */
    fun loadPages(
        connection: SQLiteConnection,
        map: ArrayMap<String, ArrayList<PageWithPanels>>,
    ) {
        val keys = map.keys
        if (keys.isEmpty()) return
        if (map.size > 999) {
            recursiveFetchArrayMap(map, true) { chunk ->
                loadPages(connection, chunk)
            }
            return
        }
        val sql = buildString {
            append("SELECT `id`,`comic_info_id`,`media_package_id`,`media_package_url`,`image_file_path`,`is_end_node` FROM `pages` WHERE `comic_info_id` IN (")
            appendPlaceholders(this, keys.size)
            append(")")
        }
        val statement = connection.prepare(sql)
        var bindIdx = 1
        for (key in keys) {
            statement.bindText(bindIdx++, key)
        }
        try {
            val colComicInfoId = getColumnIndex(statement, "comic_info_id")
            if (colComicInfoId == -1) return

            val panelsMap = ArrayMap<String, ArrayList<PanelInfoEntity>>()
            while (statement.step()) {
                val pageKey = statement.getText(0)
                if (!panelsMap.containsKey(pageKey)) {
                    panelsMap[pageKey] = arrayListOf()
                }
            }
            statement.reset()
            // Panels are loaded between the passes so every page list is complete before it is
            // wrapped in PageWithPanels.
            loadPanels(connection, panelsMap)

            while (statement.step()) {
                val linkedKey = statement.getText(colComicInfoId)
                val parent = map[linkedKey] ?: continue
                parent.add(
                    PageWithPanels(
                        PageInfoEntity(
                            id = statement.getText(0),
                            comicInfoId = statement.getText(1),
                            mediaPackageId = statement.getText(2),
                            mediaPackageUrl = statement.getText(3),
                            imageFilePath = statement.getText(4),
                            isEndNode = statement.getLong(5).toInt() != 0,
                        ),
                        panelsMap.getValue(statement.getText(0))
                    )
                )
            }
        } finally {
            statement.close()
        }
    }

    /**
     * Leaf level: panels have no children, so a single pass appends each panel to the list of its
     * page_info_id.
     */
    fun loadPanels(
        connection: SQLiteConnection,
        map: ArrayMap<String, ArrayList<PanelInfoEntity>>,
    ) {
        val keys = map.keys
        if (keys.isEmpty()) return
        if (map.size > 999) {
            recursiveFetchArrayMap(map, true) { chunk ->
                loadPanels(connection, chunk)
            }
            return
        }
        val sql = buildString {
            append("SELECT `id`,`page_info_id`,`image_file_path`,`top_left_x`,`top_left_y`,`bottom_right_x`,`bottom_right_y` FROM `panels` WHERE `page_info_id` IN (")
            appendPlaceholders(this, keys.size)
            append(")")
        }
        val statement = connection.prepare(sql)
        var bindIdx = 1
        for (key in keys) {
            statement.bindText(bindIdx++, key)
        }
        try {
            val colPageInfoId = getColumnIndex(statement, "page_info_id")
            // A missing page_info_id column leaves every panel list empty.
            if (colPageInfoId == -1) return

            while (statement.step()) {
                val linkedKey = statement.getText(colPageInfoId)
                val parent = map[linkedKey] ?: continue
                // The four click-area columns are read as doubles and narrowed to Float, so any
                // precision beyond Float's roughly 7 significant digits is lost.
                parent.add(
                    PanelInfoEntity(
                        id = statement.getText(0),
                        pageInfoId = statement.getText(1),
                        imageFilePath = statement.getText(2),
                        clickArea = Bounds(
                            topLeftX = statement.getDouble(3).toFloat(),
                            topLeftY = statement.getDouble(4).toFloat(),
                            bottomRightX = statement.getDouble(5).toFloat(),
                            bottomRightY = statement.getDouble(6).toFloat(),
                        ),
                    )
                )
            }
        } finally {
            statement.close()
        }
    }
}
