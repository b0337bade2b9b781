/*
 * Room database declaration for eight profile-related tables, with one abstract DAO property per
 * group. Its companion holds three migrations, 7 to 8, 8 to 9 and 11 to 12, which the list
 * returned by ProfileInformationDatabase_Impl.createAutoMigrations does not contain.
 */
package nl.garnolin.donaldduck.data.database

import app.database.EventStore
import androidx.room.RoomDatabase
import app.achievement.AchievementDatabase
import app.birthdays.ClearAllCaches
import g10.ReadingProgressDao
import app.readingprogress.ConsentDao
import app.customization.CacheFileStore
import kz.ActionContinuation
import app.tags3.SubscriptionDao
import data.postsaved.PostSavedDataStore

abstract class ProfileInformationDatabase : RoomDatabase() {

    abstract val profileDao: CacheFileStore

    abstract val birthdayDao: SubscriptionDao

    abstract val achievementDao: AchievementDatabase

    abstract val customizationDao: EventStore

    abstract val readingProgressDao: ReadingProgressDao

    abstract val postSavedDataDao: ClearAllCaches

    abstract val tagDao: PostSavedDataStore

    abstract val eventDao: ConsentDao

    /**
     * Each step is an ActionContinuation with an explicit start and end version; previousRoom is
     * 7, 8 and 6 for the steps 7 to 8, 8 to 9 and 11 to 12.
     */
    companion object {
        val migration11To12 = ActionContinuation(
            previousVersion = 11,
            currentVersion = 12,
            previousRoom = 6
        )

        val migration7To8 = ActionContinuation(
            previousVersion = 7,
            currentVersion = 8,
            previousRoom = 7
        )

        val migration8To9 = ActionContinuation(
            previousVersion = 8,
            currentVersion = 9,
            previousRoom = 8
        )
    }
}
