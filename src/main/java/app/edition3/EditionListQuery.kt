/*
 * Reads every row of the editions table into EditionWithComics objects, each with its comics,
 * pages and panels attached. The query runs as a function of a SQLiteConnection and steps the same
 * statement twice. The first pass gathers edition ids into a map of empty lists.
 * EditionRelationLoader.loadComics then fills those lists. The second pass builds each edition and
 * its cover page from the row and pairs it with its filled list, so the loader must run between
 * the two passes.
 */
package app.edition3

import androidx.collection.ArrayMap
import androidx.sqlite.SQLiteConnection
import app.db.ComicInfoWithPagesAndPanels
import app.db.PageInfoEntity

/**
 * The loader supplies the comic tree for the editions, and each invoke calls its loadComics once,
 * between the two passes.
 */
class EditionListQuery(
    val loader: EditionRelationLoader,
    val mode: Int,
) : (SQLiteConnection) -> Any {
    /**
     * The return type is Any, so callers must cast it. Each return gives an ArrayList of
     * EditionWithComics, one per editions row, in the order SQLite yields rows, since the query
     * has no ORDER BY.
     */
    override fun invoke(connection: SQLiteConnection): Any {
        // Mode 0 and every other value run the same query and the same mapping, so mode does not
        // change the result.
        when (mode) {
            0 -> {
                val statement = connection.prepare("SELECT * FROM editions")
                try {
                    // Each lookup throws if its column is missing, so a schema without one of
                    // these names fails before any row is read; finally still closes the
                    // statement.
                    val colId = androidx.room.util.getColumnIndexOrThrow(statement, "id")
                    val colThumbnailUrl = androidx.room.util.getColumnIndexOrThrow(statement, "thumbnail_url")
                    val colTotalMediaSize = androidx.room.util.getColumnIndexOrThrow(statement, "total_media_size")
                    val colTitle = androidx.room.util.getColumnIndexOrThrow(statement, "title")
                    val colSubtitle = androidx.room.util.getColumnIndexOrThrow(statement, "subtitle")
                    val colDescription = androidx.room.util.getColumnIndexOrThrow(statement, "description")
                    val colTimestamp = androidx.room.util.getColumnIndexOrThrow(statement, "timestamp")
                    val colInteractive = androidx.room.util.getColumnIndexOrThrow(statement, "interactive")
                    val colCoverId = androidx.room.util.getColumnIndexOrThrow(statement, "cover_id")
                    val colCoverComicInfoId = androidx.room.util.getColumnIndexOrThrow(statement, "cover_comic_info_id")
                    val colCoverMediaPackageId = androidx.room.util.getColumnIndexOrThrow(statement, "cover_media_package_id")
                    val colCoverMediaPackageUrl = androidx.room.util.getColumnIndexOrThrow(statement, "cover_media_package_url")
                    val colCoverImageFilePath = androidx.room.util.getColumnIndexOrThrow(statement, "cover_image_file_path")
                    val colCoverIsEndNode = androidx.room.util.getColumnIndexOrThrow(statement, "cover_is_end_node")

                    // First pass collects the edition ids so their comics can be loaded in bulk
                    val map = ArrayMap<String, ArrayList<ComicInfoWithPagesAndPanels>>()
                    // This pass reads only the id column and consumes all the rows, so the
                    // statement has to be rewound before results are built.
                    while (statement.step()) {
                        val key = statement.getText(colId)
                        // Duplicate ids map to one list, so two rows with the same id would share
                        // the same comics list.
                        if (!map.containsKey(key)) map[key] = arrayListOf()
                    }
                    // reset rewinds the statement so the next step starts again at the first row;
                    // without it the second loop would see no rows and return an empty list.
                    statement.reset()
                    // Called between the passes so every list in map is filled before it is paired
                    // with an edition below. An empty table leaves map empty, and the loader then
                    // returns at once.
                    loader.loadComics(connection, map)

                    val result = arrayListOf<EditionWithComics>()
                    while (statement.step()) {
                        // The cover comes from the cover_ columns of this row, not from the pages
                        // table. total_media_size is read as a Long and narrowed with toInt, which
                        // keeps the low 32 bits; for example, 4294967297 becomes 1. The boolean
                        // columns are true for any nonzero value; for example, 2 gives true.
                        val info = EditionInfoEntity(
                            id = statement.getText(colId),
                            thumbnailUrl = statement.getText(colThumbnailUrl),
                            totalMediaSize = statement.getLong(colTotalMediaSize).toInt(),
                            title = statement.getText(colTitle),
                            subtitle = statement.getText(colSubtitle),
                            description = statement.getText(colDescription),
                            timestamp = statement.getLong(colTimestamp),
                            interactive = statement.getLong(colInteractive).toInt() != 0,
                            cover = PageInfoEntity(
                                id = statement.getText(colCoverId),
                                comicInfoId = statement.getText(colCoverComicInfoId),
                                mediaPackageId = statement.getText(colCoverMediaPackageId),
                                mediaPackageUrl = statement.getText(colCoverMediaPackageUrl),
                                imageFilePath = statement.getText(colCoverImageFilePath),
                                isEndNode = statement.getLong(colCoverIsEndNode).toInt() != 0,
                            )
                        )
                        // getValue finds this id because pass one put every id of this result set
                        // into map.
                        result += EditionWithComics(info, map.getValue(statement.getText(colId)))
                    }
                    // Returning from inside try still runs finally, so the statement is closed
                    // both on success and on an exception.
                    return result
                } finally {
                    statement.close()
                }
            }
            else -> {
                // Mirrors the mode 0 branch line for line, so a change to the column list or the
                // mapping has to be made in both branches to keep the modes alike.
                val statement = connection.prepare("SELECT * FROM editions")
                try {
                    val colId = androidx.room.util.getColumnIndexOrThrow(statement, "id")
                    val colThumbnailUrl = androidx.room.util.getColumnIndexOrThrow(statement, "thumbnail_url")
                    val colTotalMediaSize = androidx.room.util.getColumnIndexOrThrow(statement, "total_media_size")
                    val colTitle = androidx.room.util.getColumnIndexOrThrow(statement, "title")
                    val colSubtitle = androidx.room.util.getColumnIndexOrThrow(statement, "subtitle")
                    val colDescription = androidx.room.util.getColumnIndexOrThrow(statement, "description")
                    val colTimestamp = androidx.room.util.getColumnIndexOrThrow(statement, "timestamp")
                    val colInteractive = androidx.room.util.getColumnIndexOrThrow(statement, "interactive")
                    val colCoverId = androidx.room.util.getColumnIndexOrThrow(statement, "cover_id")
                    val colCoverComicInfoId = androidx.room.util.getColumnIndexOrThrow(statement, "cover_comic_info_id")
                    val colCoverMediaPackageId = androidx.room.util.getColumnIndexOrThrow(statement, "cover_media_package_id")
                    val colCoverMediaPackageUrl = androidx.room.util.getColumnIndexOrThrow(statement, "cover_media_package_url")
                    val colCoverImageFilePath = androidx.room.util.getColumnIndexOrThrow(statement, "cover_image_file_path")
                    val colCoverIsEndNode = androidx.room.util.getColumnIndexOrThrow(statement, "cover_is_end_node")

                    // First pass collects the edition ids so their comics can be loaded in bulk
                    val map = ArrayMap<String, ArrayList<ComicInfoWithPagesAndPanels>>()
                    while (statement.step()) {
                        val key = statement.getText(colId)
                        if (!map.containsKey(key)) map[key] = arrayListOf()
                    }
                    statement.reset()
                    // As in mode 0, the loader must run after reset and before the second pass
                    // reads map.
                    loader.loadComics(connection, map)

                    val result = arrayListOf<EditionWithComics>()
                    while (statement.step()) {
                        val info = EditionInfoEntity(
                            id = statement.getText(colId),
                            thumbnailUrl = statement.getText(colThumbnailUrl),
                            totalMediaSize = statement.getLong(colTotalMediaSize).toInt(),
                            title = statement.getText(colTitle),
                            subtitle = statement.getText(colSubtitle),
                            description = statement.getText(colDescription),
                            timestamp = statement.getLong(colTimestamp),
                            interactive = statement.getLong(colInteractive).toInt() != 0,
                            cover = PageInfoEntity(
                                id = statement.getText(colCoverId),
                                comicInfoId = statement.getText(colCoverComicInfoId),
                                mediaPackageId = statement.getText(colCoverMediaPackageId),
                                mediaPackageUrl = statement.getText(colCoverMediaPackageUrl),
                                imageFilePath = statement.getText(colCoverImageFilePath),
                                isEndNode = statement.getLong(colCoverIsEndNode).toInt() != 0,
                            )
                        )
                        // getValue finds every id here, since pass one inserted them all.
                        result += EditionWithComics(info, map.getValue(statement.getText(colId)))
                    }
                    return result
                } finally {
                    statement.close()
                }
            }
        }
    }
}
