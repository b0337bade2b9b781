package dbtasks

import androidx.sqlite.SQLiteConnection

/**
 * True when the comic [comicId] is stored (held nowhere in the first commit; written from
 * ComicRefreshAction's call). [kind] is the query's number in the first commit's table of queries.
 */
class ComicExistsQuery(val comicId: String, val kind: Int) : (SQLiteConnection) -> Boolean {
    override fun invoke(connection: SQLiteConnection): Boolean =
        connection.prepare("SELECT EXISTS(SELECT 1 FROM comics WHERE id = ?)").use { statement ->
            statement.bindText(1, comicId)
            statement.step() && statement.getLong(0) != 0L
        }
}
