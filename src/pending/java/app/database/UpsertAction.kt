package app.database

import app.functions.ComposableFunction1
import app.sqlite.DatabaseConnection

class UpsertAction(
    val dao: DeveloperLambda,
    val entity: EventsEntity,
    val actionKind: Int,
) : ComposableFunction1 {

    override fun invoke(connection: Any?): Unit {
        connection as DatabaseConnection
        when (actionKind) {
            // Kind 0 inserts and any other value updates.
            0 -> dao.insertAdapter.insert(connection, entity)
            else -> dao.updateAdapter.update(connection, entity)
        }
    }
}
