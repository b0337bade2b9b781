/*
 * Runs a prepared RoomSQLiteQuery on the DAO's database and maps the cursor rows to
 * PodcastBookmarkCore objects. Kind 0 returns an ArrayList of every row. Any other kind returns
 * the first row, or null when the result is empty. Column positions are looked up by name, so the
 * order of the columns in SELECT * does not matter, but a missing column throws. Both branches
 * close the cursor and release the query in finally blocks, so each query instance serves exactly
 * one call.
 */
package app.db.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import nl.garnolin.mcdpg.amalia.podcast.bookmark.db.PodcastBookmarkDatabase_Impl;

import podcast.bookmark.PodcastBookmarkCore;


public final class BookmarkQueryCallable implements Callable {
    /**
     * 0 means collect all rows into a list; any other value means return a single row.
     */
    public final int kind;

    public BookmarkQueryCallable(BookmarkDao bookmarkDao, RoomSQLiteQuery roomSQLiteQuery, int kind) {
        this.kind = kind;
        this.dao = bookmarkDao;
        this.statement = roomSQLiteQuery;
    }

    @Override
    public final Object call() {
        switch (this.kind) {
            case 0:
                PodcastBookmarkDatabase_Impl database = this.dao.database;
                RoomSQLiteQuery query = this.statement;
                ArrayList list;
                Cursor cursor = database.query(query, null);
                try {
                    int mcIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "mcId");
                    int timestampIndex = CursorUtil.getColumnIndexOrThrow(cursor, "timestampAdded");
                    // The list is presized to the row count, so it never has to grow while rows
                    // are added.
                    list = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        // A NULL mcId column becomes a null field rather than an empty string.
                        String mcId = cursor.isNull(mcIdIndex) ? null : cursor.getString(mcIdIndex);
                        long timestampAdded = cursor.getLong(timestampIndex);
                        list.add(new PodcastBookmarkCore(timestampAdded, mcId));
                    }
                } finally {
                    cursor.close();
                    // Releasing the query returns it to Room's pool, so it must not be reused
                    // after call.
                    query.release();
                }
                return list;
            default:
                PodcastBookmarkDatabase_Impl singleDatabase = this.dao.database;
                RoomSQLiteQuery singleQuery = this.statement;
                Cursor singleCursor = singleDatabase.query(singleQuery, null);
                try {
                    int singleMcIdIndex = CursorUtil.getColumnIndexOrThrow(singleCursor, "mcId");
                    int singleTimestampIndex = CursorUtil.getColumnIndexOrThrow(singleCursor, "timestampAdded");
                    // When moveToFirst is false because the result is empty, this returns null
                    // instead of a bookmark.
                    return singleCursor.moveToFirst() ? new PodcastBookmarkCore(singleCursor.getLong(singleTimestampIndex), (!singleCursor.isNull(singleMcIdIndex) ? singleCursor.getString(singleMcIdIndex) : null)) : null;
                } finally {
                    singleCursor.close();
                    singleQuery.release();
                }
        }
    }

    public final BookmarkDao dao;
    public final RoomSQLiteQuery statement;
}
