package app.database

import kotlin.jvm.functions.Function1
import app.sqlite.DatabaseConnection

class UpsertAction(
    val dao: DeveloperLambda,
    val entity: EventsEntity,
    val actionKind: Int,
) : Function1 {

    override fun invoke(connection: Any?): Unit {
        connection as DatabaseConnection
        when (actionKind) {
            // Kind 0 inserts and any other value updates.
            0 -> dao.insertAdapter.insert(connection, entity)
            else -> dao.updateAdapter.update(connection, entity)
        }
    }
}
