/*
 * Schema migrations for a Room database, each adding one nullable text column to an existing table
 * with ALTER TABLE, so stored rows are kept and read null for the new column.
 */
package database.migration

import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.room.migration.Migration

internal class BookmarkFavouritesMigration : Migration(1, 2) {

    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL(
            """
            ALTER TABLE PodcastBookmarkCached 
            ADD COLUMN seriesName 
            TEXT NULL
            """.trimIndent(),
        )
    }
}

/**
 * Its start and end versions come from the caller, so the same mountpoint column can be registered
 * for whichever version step needs it.
 */
internal class FavouritesStationMountpointMigration(
    startVersion: Int,
    endVersion: Int,
) : Migration(startVersion, endVersion) {

    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL(
            """
            ALTER TABLE Favourites 
            ADD COLUMN mountpoint TEXT NULL
            """.trimIndent(),
        )
    }
}
