/*
 * Wraps one cache write on a SQLite connection as a function value; variant picks which of the
 * owner's caches receives the entity.
 */
package app.edition3

import androidx.sqlite.SQLiteConnection

internal class ConnectionCallback(
    private val owner: EditionRelationLoader,
    private val entity: EditionInfoEntity,
    private val variant: Int,
) : (SQLiteConnection) -> Any? {
    /**
     * Only variant 0 yields a result, the inserted id; 1 goes to the comic cache, and every other
     * value goes to the page cache, both returning Unit.
     */
    override fun invoke(_connection: SQLiteConnection): Any? = when (variant) {
        0 -> owner.editionCache.insertAndReturnId(_connection, entity)
        1 -> {
            owner.comicCache.handle(_connection, entity)
            Unit
        }
        else -> {
            owner.pageCache.handle(_connection, entity)
            Unit
        }
    }
}
