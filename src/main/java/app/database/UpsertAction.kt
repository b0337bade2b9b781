/*
 * Runs one write of a fixed event on the given connection. actionKind 0 inserts it through
 * dao.insertAdapter, and any other value updates it through dao.updateAdapter.
 */
package app.database

import androidx.sqlite.SQLiteConnection

class UpsertAction(
    val dao: EventStore_Impl,
    val entity: EventsEntity,
    val actionKind: Int,
) : Function1<Any?, Unit> {

    override fun invoke(connection: Any?): Unit {
        // The argument must be a SQLiteConnection, or the cast throws before any write.
        connection as SQLiteConnection
        when (actionKind) {
            0 -> dao.insertAdapter.insert(connection, entity)
            else -> dao.updateAdapter.handle(connection, entity)
        }
    }
}
