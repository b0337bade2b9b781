/*
 * Runs small Room database tasks as Callables, with the branch picked by an integer kind fixed at
 * construction. A DAO such as PodcastBookmarkDao builds a ComicHandler with itself as target, the
 * input as argument and a kind, then invokes call() at once on the same thread. The write kinds
 * (0, 4, 6) wrap an upsert or insert in a transaction and return Unit. The read kinds (1, 5, 7)
 * run a bound RoomSQLiteQuery, map a flag or at most the first row, close the cursor and release
 * the query. finalize releases the query only for kind 9.
 */
package app.db.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import java.util.concurrent.Callable;

import kotlin.Unit;

import history.HistoryEntity;
import history.HistoryPositionEntity;
import mediadao.HistoryDao;
import mediadao.HistoryPositionDao;

import nl.garnolin.mcdpg.amalia.podcast.bookmark.db.PodcastBookmarkDatabase_Impl;

import podcast.bookmark.PodcastBookmarkMeta;

/**
 * Callable whose work is chosen by kind. Kinds 0 to 9 each run one fixed task. Any other value,
 * such as the 10 set by the second constructor, runs the detector. target and argument are cast to
 * the types each kind expects, so a mismatched pair fails with ClassCastException only when call()
 * runs. Kinds 2, 3 and 8 to 10 wait in ComicHandlerWaiting.java; here they throw AssertionError.
 */
public final class ComicHandler implements Callable {
    /**
     * Chooses the branch in call(); being final, one handler always runs the same task.
     */
    public final int kind;
    /**
     * The object call() works on, a DAO for the kinds handled here; its class must match what the
     * kind casts it to.
     */
    public final Object target;
    /**
     * The task's input: an entity to write or a bound RoomSQLiteQuery to run, which the read kinds
     * release once they finish.
     */
    public final Object argument;

    /**
     * Parameters come as target, argument, kind, with the kind last.
     */
    public ComicHandler(Object target, Object argument, int kind) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final Object call() throws Exception {
        // Kinds with no case here fall to default and throw AssertionError; kind 2, for example,
        // fails that way.
        switch (kind) {
        case 0: {
            PodcastBookmarkDatabase_Impl database = ((PodcastBookmarkDao) target).database;
            // The upsert runs inside a transaction. endTransaction in finally commits only if
            // setTransactionSuccessful was reached, so if the upsert throws, the change is rolled
            // back.
            database.beginTransaction();
            try {
                ((PodcastBookmarkDao) target).cacheHelper.upsert((PodcastBookmarkMeta) argument);
                database.setTransactionSuccessful();
                // Unit.INSTANCE serves as the Kotlin no-value result, because a Callable must
                // return an Object; the finally block still runs after this return.
                return Unit.INSTANCE;
            } finally {
                database.endTransaction();
            }
        }
        case 1: {
            PodcastBookmarkDatabase_Impl database = ((PodcastBookmarkDao) target).database;
            // Runs the caller's bound query with no cancellation signal; the try makes sure the
            // cursor is closed on every path.
            Cursor queryCursor = database.query((RoomSQLiteQuery) argument, null);
            try {
                // Columns are looked up by name rather than position, so a SELECT * whose column
                // order changes still maps correctly.
                int n = androidx.room.util.CursorUtil.getColumnIndex(queryCursor, "mcId");
                int n2 = androidx.room.util.CursorUtil.getColumnIndex(queryCursor, "title");
                int n3 = androidx.room.util.CursorUtil.getColumnIndex(queryCursor, "description");
                int n4 = androidx.room.util.CursorUtil.getColumnIndex(queryCursor, "imageUrl");
                int n5 = androidx.room.util.CursorUtil.getColumnIndex(queryCursor, "contentAccessCategory");
                int n6 = androidx.room.util.CursorUtil.getColumnIndex(queryCursor, "duration");
                int n7 = androidx.room.util.CursorUtil.getColumnIndex(queryCursor, "episode");
                int n8 = androidx.room.util.CursorUtil.getColumnIndex(queryCursor, "season");
                int n9 = androidx.room.util.CursorUtil.getColumnIndex(queryCursor, "publicationTimestamp");
                int n10 = androidx.room.util.CursorUtil.getColumnIndex(queryCursor, "seriesName");
                int n11 = androidx.room.util.CursorUtil.getColumnIndex(queryCursor, "episodeType");
                int n12 = androidx.room.util.CursorUtil.getColumnIndex(queryCursor, "type");
                // Stays null when the query returns no rows, and get() passes that null back for
                // an unknown mcId.
                PodcastBookmarkMeta podcastBookmarkMeta = null;
                if (queryCursor.moveToFirst()) {
                    // Text columns are null-checked so that a SQL NULL becomes a Java null.
                    String string = queryCursor.isNull(n) ? null : queryCursor.getString(n);
                    String string2 = queryCursor.isNull(n2) ? null : queryCursor.getString(n2);
                    String string3 = queryCursor.isNull(n3) ? null : queryCursor.getString(n3);
                    String string4 = queryCursor.isNull(n4) ? null : queryCursor.getString(n4);
                    String string5 = queryCursor.isNull(n5) ? null : queryCursor.getString(n5);
                    // The numeric columns are read with no isNull check, so the constructor
                    // receives primitives.
                    long long1 = queryCursor.getLong(n6);
                    int int1 = queryCursor.getInt(n7);
                    int int2 = queryCursor.getInt(n8);
                    long long2 = queryCursor.getLong(n9);
                    String string6 = queryCursor.isNull(n10) ? null : queryCursor.getString(n10);
                    String string7 = queryCursor.isNull(n11) ? null : queryCursor.getString(n11);
                    String string8;
                    if (queryCursor.isNull(n12)) {
                        string8 = null;
                    } else {
                        string8 = queryCursor.getString(n12);
                    }
                    podcastBookmarkMeta = new PodcastBookmarkMeta(string, string2, string3, string4, string5, long1, int1, int2, long2, string6, string7, string8);
                }
                return podcastBookmarkMeta;
            } finally {
                // Closing and releasing both run even if mapping throws. Release hands the
                // RoomSQLiteQuery back to Room's shared pool, so the caller must not reuse it
                // afterwards.
                queryCursor.close();
                ((RoomSQLiteQuery)argument).release();
            }
        }
        case 4: {
            HistoryDao historyEntityDao = (HistoryDao)target;
            RoomDatabase roomDatabase = historyEntityDao.database;
            // Uses the same commit-or-rollback pattern as kind 0, inserting a HistoryEntity
            // through the DAO's inner historyDao.
            roomDatabase.beginTransaction();
            try {
                historyEntityDao.historyDao.insert((HistoryEntity) argument);
                roomDatabase.setTransactionSuccessful();
                return Unit.INSTANCE;
            } finally {
                roomDatabase.endTransaction();
            }
        }
        case 5: {
            RoomDatabase database = ((HistoryDao) target).database;
            Cursor queryCursor = database.query((RoomSQLiteQuery) argument, null);
            try {
                boolean b;
                // True only when a row exists and its first column is nonzero: a value of 3 gives
                // true, while 0 or an empty result gives false.
                if (queryCursor.moveToFirst() && queryCursor.getInt(0) != 0) {
                    b = true;
                } else {
                    b = false;
                }
                return b;
            } finally {
                queryCursor.close();
                ((RoomSQLiteQuery)argument).release();
            }
        }
        case 6: {
            HistoryPositionDao historyPositionDao = (HistoryPositionDao) target;
            RoomDatabase database = historyPositionDao.database;
            // Inserts a HistoryPositionEntity under the same commit-or-rollback transaction as
            // kinds 0 and 4.
            database.beginTransaction();
            try {
                historyPositionDao.historyDao.insert((HistoryPositionEntity) argument);
                database.setTransactionSuccessful();
                return Unit.INSTANCE;
            } finally {
                database.endTransaction();
            }
        }
        case 7: {
            RoomDatabase database = ((HistoryPositionDao) target).database;
            Cursor queryCursor = database.query((RoomSQLiteQuery)argument, null);
            try {
                int n13 = androidx.room.util.CursorUtil.getColumnIndex(queryCursor, "itemKey");
                int n14 = androidx.room.util.CursorUtil.getColumnIndex(queryCursor, "isCompleted");
                int n15 = androidx.room.util.CursorUtil.getColumnIndex(queryCursor, "currentProgressMillis");
                int n16 = androidx.room.util.CursorUtil.getColumnIndex(queryCursor, "totalDurationMillis");
                HistoryPositionEntity historyPositionEntity = null;
                // At most one HistoryPositionEntity is built, from the first row; no rows gives
                // null.
                if (queryCursor.moveToFirst()) {
                    String string9;
                    if (queryCursor.isNull(n13)) {
                        string9 = null;
                    } else {
                        string9 = queryCursor.getString(n13);
                    }
                    // isCompleted is stored as an integer and turns true for any nonzero value: 1
                    // gives true, 0 gives false.
                    historyPositionEntity = new HistoryPositionEntity(string9, queryCursor.getInt(n14) != 0, queryCursor.getLong(n15), queryCursor.getLong(n16));
                }
                return historyPositionEntity;
            } finally {
                queryCursor.close();
                ((RoomSQLiteQuery)argument).release();
            }
        }
        // The AssertionError carries the kind as its message, so a failure names the kind that had
        // no branch.
        default:
            // Kinds 2, 3 and 8 to 10 wait in ComicHandlerWaiting.java.
            throw new AssertionError(kind);
        }
    }
    
    
    @Override
    public void finalize() throws Throwable {
        final int kind = this.kind;
        // Kind 9 keeps its RoomSQLiteQuery across runs instead of releasing it in call(), so it is
        // released here and Object's finalize is skipped. For every other kind, only Object's
        // finalize runs.
        if (kind == 9) {
            ((RoomSQLiteQuery)this.argument).release();
        }
        else {
            super.finalize();
        }
    }
}
