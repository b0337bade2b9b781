/*
 * Reads and writes cached podcast bookmarks in PodcastBookmarkCached by handing each operation to
 * a ComicHandler and running it at once on the caller's thread.
 */
package app.db.dao;

import androidx.room.EntityUpsertionAdapter;
import androidx.room.RoomSQLiteQuery;

import nl.garnolin.mcdpg.amalia.podcast.bookmark.db.PodcastBookmarkDatabase_Impl;

import podcast.bookmark.PodcastBookmarkMeta;

public final class PodcastBookmarkDao implements CachedBookmarkQueries {
    public final EntityUpsertionAdapter<Object> cacheHelper;
    public final PodcastBookmarkDatabase_Impl database;

    public PodcastBookmarkDao(final PodcastBookmarkDatabase_Impl database) {
        this.database = database;
        // Upsert tries the insert adapter first and falls back to the update adapter when the row
        // already exists.
        this.cacheHelper = new EntityUpsertionAdapter<>(new PodcastInsertAdapter(database, 1), new PodcastUpdateAdapter(database, 1));
    }

    @Override
    public void upsert(PodcastBookmarkMeta meta) throws Exception {
        new ComicHandler(this, meta, 0).call();
    }

    @Override
    public PodcastBookmarkMeta get(String mcId) throws Exception {
        // LIMIT 1 matches kind 1, which maps only the first row.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("\n            SELECT * FROM PodcastBookmarkCached\n            WHERE mcId = ?\n            LIMIT 1\n        ", 1);
        query.bindString(1, mcId);
        return (PodcastBookmarkMeta) new ComicHandler(this, query, 1).call();
    }
}
