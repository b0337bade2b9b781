/*
 * Stores bookmarks in the PodcastBookmark table of a Room database. Each write runs inside its own
 * transaction through one of three helpers built in the constructor. Reads acquire a pooled
 * RoomSQLiteQuery and hand it to BookmarkQueryCallable, which runs the query, maps the rows and
 * releases the query. get returns null when no row matches. getAll returns an empty list when the
 * table is empty.
 */
package app.db.dao;

import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.List;

import nl.garnolin.mcdpg.amalia.podcast.bookmark.db.PodcastBookmarkDatabase_Impl;

import podcast.bookmark.PodcastBookmarkCore;

/**
 * The PodcastBookmark table's DAO. Kind 0 selects the PodcastBookmark statements in each
 * class.
 */
public final class BookmarkDao implements BookmarkQueries {

    public final PodcastBookmarkDatabase_Impl database;
    public final PodcastDeleteQuery deleteQuery;
    public final PodcastInsertAdapter insertAdapter;
    public final PodcastUpdateAdapter updateAdapter;

    public BookmarkDao(PodcastBookmarkDatabase_Impl podcastBookmarkDatabase_Impl) {
        this.database = podcastBookmarkDatabase_Impl;
        // All three helpers share this database, so the transactions begun below cover the
        // statements they run.
        this.deleteQuery = new PodcastDeleteQuery(podcastBookmarkDatabase_Impl, 0);
        this.insertAdapter = new PodcastInsertAdapter(podcastBookmarkDatabase_Impl, 0);
        this.updateAdapter = new PodcastUpdateAdapter(podcastBookmarkDatabase_Impl, 0);
    }

    @Override
    public void insert(PodcastBookmarkCore bookmark) {
        // If the insert throws, setTransactionSuccessful is skipped, and endTransaction in the
        // finally block then rolls the transaction back.
        database.beginTransaction();
        try {
            insertAdapter.insert(bookmark);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void update(PodcastBookmarkCore bookmark) {
        database.beginTransaction();
        try {
            updateAdapter.handle(bookmark);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void delete(String mcId) {
        // The shared delete statement is acquired before the transaction and released only after
        // endTransaction, so it can be reused by the next call.
        SupportSQLiteStatement statement = deleteQuery.acquire();
        statement.bindString(1, mcId);
        database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            deleteQuery.release(statement);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public List<PodcastBookmarkCore> getAll() {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("\n            SELECT * FROM PodcastBookmark\n        ", 0);
        // Kind 0 makes the callable read every row into a list. The callable also releases the
        // query, so it must not be touched after this call.
        return (List<PodcastBookmarkCore>) new BookmarkQueryCallable(this, query, 0).call();
    }

    @Override
    public PodcastBookmarkCore get(String mcId) {
        // LIMIT 1 together with kind 1 makes the callable read at most the first row, or return
        // null when there is none.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM PodcastBookmark WHERE mcId = ? LIMIT 1", 1);
        query.bindString(1, mcId);
        return (PodcastBookmarkCore) new BookmarkQueryCallable(this, query, 1).call();
    }
}
