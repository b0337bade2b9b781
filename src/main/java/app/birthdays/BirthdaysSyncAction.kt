/*
 * Runs one write to the birthdays data, chosen by index: 1 inserts, 2 updates, and any other value
 * upserts. The upsert first reads the stored row for the entity's profileId. It then builds a new
 * action with index 2 or 1 and runs it in its own writable, transactional performBlocking call on
 * the dao's database.
 */
package app.birthdays

import app.coroutines.DatabaseQueryAction
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteConnection
import app.birthdays.ClearAllCaches_Impl

class BirthdaysSyncAction(
    val birthdaysDao: ClearAllCaches_Impl,
    val birthdaysEntity: BirthdaysEntity,
    val index: Int,
) : Function1<SQLiteConnection, Unit> {

    /**
     * The insert and update branches use the connection passed in. The merge branch opens separate
     * blocking calls instead.
     */
    override fun invoke(connection: SQLiteConnection) {
        when(this.index) {
            1 -> {
                birthdaysEntity.let { entity ->
                    birthdaysDao.insertDao.insert(connection, entity)
                }
            }
            2 -> {
                birthdaysEntity.let { entity ->
                    birthdaysDao.updateDao.handle(connection, entity)
                }
            }
            else -> {
                // Merges the non-null fields into the stored row if one exists, otherwise stores the entity as given
                birthdaysEntity.let { entity ->
                    val existingEntity = performBlocking(
                        birthdaysDao.database,
                        true,
                        false,
                        DatabaseQueryAction(entity.profileId, 10)
                    ) as BirthdaysEntity?
                    if (existingEntity != null) {
                        // Keeps the stored id, and each null incoming field keeps its stored
                        // value. For example, stored (7, 3, "a") merged with incoming (0, null,
                        // "b") gives (7, 3, "b"), so a null can never clear a stored field.
                        val newEntity = BirthdaysEntity(
                            id = existingEntity.id,
                            birthdayPopupLastSeen = entity.birthdayPopupLastSeen ?: existingEntity.birthdayPopupLastSeen,
                            birthdayConfettiLastPostText = entity.birthdayConfettiLastPostText ?: existingEntity.birthdayConfettiLastPostText,
                            profileId = entity.profileId
                        )
                        performBlocking(birthdaysDao.database, false, true, BirthdaysSyncAction(birthdaysDao, newEntity, 2))
                    } else {
                        performBlocking(birthdaysDao.database, false, true, BirthdaysSyncAction(birthdaysDao, entity, 1))
                    }
                }
            }
        }
    }
}
