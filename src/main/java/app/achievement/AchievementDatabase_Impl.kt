/*
 * Runs the achievements DAO's work through Room's performSuspending, which hands each block a
 * database connection: the lookup runs read-only without a transaction, and every write runs
 * writable inside one. Each call builds its query or action object afresh.
 */
package app.achievement

import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import app.coroutines.DatabaseQueryAction
import a0.r0_2

/**
 * The achievements DAO: its reads run AchievementQuery, its writes its insert
 * adapter (AchievementSync's insert kind).
 */
class AchievementDatabase_Impl(database: RoomDatabase) : AchievementDatabase(database) {

    override suspend fun findAchievements(profileId: String): List<AchievementEntity> =
        performSuspending(roomDatabase, true, false, AchievementQuery(1, this, profileId))

    override suspend fun replaceAchievements(profileId: String, entities: List<AchievementEntity>) {
        // The delete action and the insert share this connection in one transaction, so if the
        // insert fails the delete is rolled back and the profile keeps its old rows.
        performSuspending(roomDatabase, false, true) { connection ->
            DatabaseQueryAction(profileId, 8).invoke(connection)
            insertAdapter.insert(connection, entities)
        }
    }

    override suspend fun insertAchievements(vararg entities: AchievementEntity) {
        performSuspending(roomDatabase, false, true, AchievementSync(this, arrayOf(*entities), 2))
    }

    override suspend fun deleteAll() {
        performSuspending(roomDatabase, false, true, r0_2(27))
    }
}
