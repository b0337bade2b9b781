package app.db.dao;

import android.database.Cursor;

import app.ui.i8_2;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import nl.garnolin.mcdpg.amalia.podcast.bookmark.db.PodcastBookmarkDatabase_Impl;

import podcast.bookmark.PodcastBookmarkCore;

import app.database3.a_2;

import app.dispatch8.g0_2;

/**
 * Kind 0 returns every bookmark row as a list. Any other kind returns only the first row, or null
 * when there is none.
 */
public final class BookmarkQueryCallable implements Callable {
    public final int kind;

    public BookmarkQueryCallable(BookmarkDao bookmarkDao, g0_2 roomSQLiteQuery, int i) {
        this.kind = i;
        this.dao = bookmarkDao;
        this.statement = roomSQLiteQuery;
    }

    @Override
    public final Object call() {
        switch (this.kind) {
            case 0:
                PodcastBookmarkDatabase_Impl database = this.dao.database;
                g0_2 query = this.statement;
                ArrayList list;
                // Column indexes are looked up by name, so the column order in the query does not
                // matter.
                Cursor cursor = a_2.r(database, query);
                try {
                    int mcIdIndex = i8_2.b(cursor, "mcId");
                    int timestampIndex = i8_2.b(cursor, "timestampAdded");
                    list = new ArrayList(cursor.getCount());
                    // A null mcId stays null. timestampAdded is read as a long with no null check.
                    while (cursor.moveToNext()) {
                        String mcId = cursor.isNull(mcIdIndex) ? null : cursor.getString(mcIdIndex);
                        long timestampAdded = cursor.getLong(timestampIndex);
                        // The constructor takes the timestamp first and the mcId second.
                        list.add(new PodcastBookmarkCore(timestampAdded, mcId));
                    }
                } finally {
                    // Runs on every exit, including when reading a row throws.
                    cursor.close();
                    query.o();
                }
                return list;
            default:
                PodcastBookmarkDatabase_Impl singleDatabase = this.dao.database;
                g0_2 singleQuery = this.statement;
                Cursor singleCursor = a_2.r(singleDatabase, singleQuery);
                try {
                    int singleMcIdIndex = i8_2.b(singleCursor, "mcId");
                    int singleTimestampIndex = i8_2.b(singleCursor, "timestampAdded");
                    // Rows after the first are ignored.
                    return singleCursor.moveToFirst() ? new PodcastBookmarkCore(singleCursor.getLong(singleTimestampIndex), (!singleCursor.isNull(singleMcIdIndex) ? singleCursor.getString(singleMcIdIndex) : null)) : null;
                } finally {
                    singleCursor.close();
                    singleQuery.o();
                }
        }
    }

    public final BookmarkDao dao;
    public final g0_2 statement;
}
