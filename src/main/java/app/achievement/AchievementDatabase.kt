package app.achievement

import androidx.room.RoomDatabase

/**
 * The achievements DAO of ProfileInformationDatabase (its achievementDao), built by
 * AchievementDatabase_Impl. Its column converters and its insert and update adapters are the ones
 * that the queries, adapters and AchievementSync read from it.
 */
abstract class AchievementDatabase(val roomDatabase: RoomDatabase) {
    internal val progressConverter = AchievementProgressConverter()
    internal val imagesConverter = AchievementImageConverter()
    internal val configurationConverter = AchievementConfigurationConverter()
    internal val rulesConverter = AchievementRulesConverter()
    internal val insertAdapter = AchievementInsertAdapter(this)
    internal val updateAdapter = AchievementUpdateAdapter(this)

    /** Every stored achievement of the profile; empty when it has none. */
    abstract suspend fun findAchievements(profileId: String): List<AchievementEntity>

    /** Drops the profile's stored achievements and stores [entities] in their place, in one transaction. */
    abstract suspend fun replaceAchievements(profileId: String, entities: List<AchievementEntity>)

    /** Stores the entities, replacing rows of the same internal id. */
    abstract suspend fun insertAchievements(vararg entities: AchievementEntity)

    abstract suspend fun deleteAll()
}
