package app.readingprogress

import app.database.EntityInsertAdapter
import app.database.EventQuery
import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import kz.long
import kz.text

class ConsentDao_Impl(database: RoomDatabase) : ConsentDao(database) {

    private val insertAdapter = EntityInsertAdapter(15)

    override suspend fun save(entry: ReadingProgressEntity) {
        performSuspending(database, false, true) { connection -> insertAdapter.insert(connection, entry) }
    }

    override suspend fun insertSuspend(vararg entries: ReadingProgressEntity) {
        performSuspending(database, false, true) { connection -> entries.forEach { insertAdapter.insert(connection, it) } }
    }

    override suspend fun find(profileId: String, comicId: String): ReadingProgressEntity? =
        performSuspending<Any?>(database, true, false, EventQuery(2, profileId, comicId)) as ReadingProgressEntity?

    override suspend fun findAll(profileId: String): List<ReadingProgressEntity> =
        performSuspending(database, true, false) { connection ->
            connection.prepare("SELECT * FROM reading_progress WHERE reading_progress.profile_id = ?").use { statement ->
                statement.bindText(1, profileId)
                val rows = ArrayList<ReadingProgressEntity>()
                while (statement.step()) rows.add(read(statement))
                rows
            }
        }

    private fun read(statement: SQLiteStatement) = ReadingProgressEntity(
        statement.long("id").toInt(),
        statement.text("comic_id"),
        statement.getDouble(androidx.room.util.getColumnIndexOrThrow(statement, "progress")).toFloat(),
        statement.text("profile_id")
    )
}
