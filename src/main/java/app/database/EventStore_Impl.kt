package app.database

import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import java.util.Date
import kz.long
import kz.longOrNull
import kz.text

class EventStore_Impl(database: RoomDatabase) : EventStore(database) {

    private val insertAdapter = EntityInsertAdapter(0)

    private val updateAdapter = EntityUpdateAdapter(0)

    override suspend fun insert(event: EventsEntity) {
        performSuspending(database, false, true) { connection -> insertAdapter.insert(connection, event) }
    }

    override suspend fun update(event: EventsEntity) {
        performSuspending(database, false, true) { connection -> updateAdapter.handle(connection, event) }
    }

    override suspend fun find(targetId: String, profileId: String): EventsEntity? =
        performSuspending(database, true, false, EventQuery(targetId, profileId, this)) as EventsEntity?

    override suspend fun findByTarget(targetId: String): List<EventsEntity> =
        performSuspending(database, true, false) { connection ->
            connection.prepare("SELECT * FROM events WHERE events.target_id = ?").use { statement ->
                statement.bindText(1, targetId)
                val rows = ArrayList<EventsEntity>()
                while (statement.step()) rows.add(read(statement))
                rows
            }
        }

    private fun read(statement: SQLiteStatement) = EventsEntity(
        statement.long("id").toInt(),
        statement.text("target_id"),
        statement.text("target_type"),
        statement.longOrNull("target_duration"),
        Date(statement.long("created_at")),
        statement.text("profile_id")
    )
}
