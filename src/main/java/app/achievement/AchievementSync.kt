/*
 * Writes a batch of achievement entities in one of three modes picked by kind. Kind 0 looks up
 * each entity by profile and id, then runs a new AchievementSync with kind 1 or 2 for that single
 * entity. Kind 1 updates rows through one prepared UPDATE. Every other kind inserts through the
 * database's insert adapter.
 */
package app.achievement

import androidx.room.util.getTotalChangedRows
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteConnection

// kind 0 merges each entity into the table, 1 updates the entities, anything else inserts them.
class AchievementSync(val database: AchievementDatabase, val entities: Array<AchievementEntity>, val kind: Int) : (SQLiteConnection) -> Unit {
    override fun invoke(connection: SQLiteConnection) {
        when (kind) {
            0 -> {
                // The loop walks a copy of the array, so later changes to the caller's array do
                // not affect it.
                for (entity in entities.clone()) {
                    val profileId = entity.profileId
                    val badgeId = entity.id
                    val roomDatabase = database.roomDatabase
                    // Looks up the stored row for this profile and id. A null result means nothing
                    // is stored yet.
                    val currentEntity = performBlocking(roomDatabase, true, false, AchievementQuery2(badgeId, database, profileId)) as AchievementEntity?
                    if (currentEntity != null) {
                        // An existing row keeps all its stored fields and takes only the incoming
                        // achieved date, which may be null.
                        val result = currentEntity.withAchievedDate(entity.achievedDate)
                        performBlocking(roomDatabase, false, true, AchievementSync(database, arrayOf(result), 1))
                    } else {
                        performBlocking(roomDatabase, false, true, AchievementSync(database, arrayOf(entity), 2))
                    }
                }
            }
            1 -> {
                val updateAdapter = database.updateAdapter
                // The statement is prepared once and reused for every entity. The use block closes
                // it after the loop.
                connection.prepare("UPDATE OR REPLACE `achievements` SET `internal_id` = ?,`profile_id` = ?,`id` = ?,`parent_id` = ?,`title` = ?,`description` = ?,`progress` = ?,`children` = ?,`images` = ?,`configuration` = ?,`achieved_date` = ?,`rules` = ?,`type` = ?,`notification_text` = ?,`top_left_x` = ?,`top_left_y` = ?,`bottom_right_x` = ?,`bottom_right_y` = ? WHERE `internal_id` = ?").use { statement ->
                    for (entity in entities) {
                        updateAdapter.bind(statement, entity)
                        statement.step()
                        // reset is needed so the same statement can be bound and stepped again for
                        // the next entity.
                        statement.reset()
                        getTotalChangedRows(connection)
                    }
                }
            }
            else -> database.insertAdapter.insert(connection, entities)
        }
    }
}
