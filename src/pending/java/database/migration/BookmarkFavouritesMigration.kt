package database.migration

import app.database2.a_2
import app.events2.b_2

internal class BookmarkFavouritesMigration : b_2(1, 2) {

    override fun b(database: a_2) {
        // The column is nullable with no default, so existing rows get seriesName null.
        database.r(
            """
            ALTER TABLE PodcastBookmarkCached 
            ADD COLUMN seriesName 
            TEXT NULL
            """.trimIndent(),
        )
    }
}

/**
 * The versions come from the caller, unlike the fixed 1-to-2 migration above.
 */
internal class FavouritesStationMountpointMigration(
    startVersion: Int,
    endVersion: Int,
) : b_2(startVersion, endVersion) {

    override fun b(database: a_2) {
        database.r(
            """
            ALTER TABLE Favourites 
            ADD COLUMN mountpoint TEXT NULL
            """.trimIndent(),
        )
    }
}
