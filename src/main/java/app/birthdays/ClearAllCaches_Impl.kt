package app.birthdays

import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import androidx.sqlite.execSQL
import app.database.EntityInsertAdapter
import app.database.EntityUpdateAdapter
import kz.long
import kz.longOrNull
import kz.text
import kz.textOrNull

class ClearAllCaches_Impl(database: RoomDatabase) : ClearAllCaches(database) {

    private val insertAdapter = EntityInsertAdapter(1)

    private val updateAdapter = EntityUpdateAdapter(1)

    override suspend fun save(entity: BirthdaysEntity) {
        val existing = find(entity.profileId)
        performSuspending(database, false, true) { connection ->
            if (existing == null) {
                insertAdapter.insert(connection, entity)
            } else {
                updateAdapter.handle(connection, BirthdaysEntity(
                    existing.id,
                    entity.birthdayPopupLastSeen ?: existing.birthdayPopupLastSeen,
                    entity.birthdayConfettiLastPostText ?: existing.birthdayConfettiLastPostText,
                    entity.profileId
                ))
            }
        }
    }

    override suspend fun find(profileId: String): BirthdaysEntity? =
        performSuspending(database, true, false) { connection ->
            connection.prepare("SELECT * FROM birthdays WHERE birthdays.profile_id = ?").use { statement ->
                statement.bindText(1, profileId)
                if (!statement.step()) null else BirthdaysEntity(
                    statement.long("id").toInt(),
                    statement.longOrNull("birthday_popup_last_seen")?.toInt(),
                    statement.textOrNull("birthday_confetti_last_post_text"),
                    statement.text("profile_id")
                )
            }
        }

    override suspend fun hasSeenPopup(lastSeen: Int, profileId: String): Boolean =
        performSuspending(database, true, false) { connection -> TagQuery(lastSeen, profileId, 0).invoke(connection) } as Boolean

    override suspend fun clear() {
        performSuspending(database, false, true) { connection -> connection.execSQL("DELETE FROM birthdays") }
    }
}
