package dbtasks

import androidx.sqlite.SQLiteConnection

/**
 * The number of comics stored for offline reading on their own (not as part of an edition): what
 * the offline limit counts (ComicRefreshAction asks). [kind] is the number its caller gives.
 */
class ComicCountQuery(val kind: Int) : (SQLiteConnection) -> Int {
    override fun invoke(connection: SQLiteConnection): Int =
        connection.prepare("SELECT COUNT(*) FROM comics WHERE is_downloaded_separately = 1").use { statement ->
            if (statement.step()) statement.getLong(0).toInt() else 0
        }
}
