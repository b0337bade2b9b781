package app.db.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import app.ui.NoOpTimingTrace;
import app.ui.TimingTrace;
import app.ui.TraceFlags;
import app.ui.TraceSettings;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Callable;

import app.analytics2.AppComponent;
import app.analytics2.AppInstanceInfo;
import app.analytics2.AppMetadata;
import app.analytics2.ComponentChecks;
import app.analytics2.StripViewItem;

import kotlin.Unit;

import nl.garnolin.mcdpg.amalia.media.data.playback.db.MediaDatabase_Impl;
import nl.garnolin.mcdpg.amalia.podcast.bookmark.db.PodcastBookmarkDatabase_Impl;

import app.database3.AppUtilsKt;

import app.favourites.FavouriteType;

import history.HistoryEntityDao;
import history.HistoryPositionDao;
import history.HistoryEntity;
import history.HistoryPositionEntity;

import podcast.bookmark.PodcastBookmarkMeta;

import sync.SyncManager;

import favourites.db.ApiProvider;
import favourites.db.FavouriteRow;

import media.ComicMediaProgress;

import app.util6.DetectorBase;

/**
 * Callable whose work is chosen by kind. Kinds 0 to 9 each run one fixed task. Any other value,
 * such as the 10 set by the second constructor, runs the detector. target and argument are cast to
 * the types each kind expects, so a mismatched pair fails with ClassCastException only when call()
 * runs.
 */
public final class ComicHandler implements Callable {
    public final int kind;
    public final Object target;
    public final Object argument;

    public ComicHandler(Object target, Object argument, int kind) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final Object call() throws Exception {
        switch (kind) {
        case 0: {
            PodcastBookmarkDatabase_Impl database = ((PodcastBookmarkDao) target).database;
            // The insert runs inside a transaction. Marking it successful before endTransaction
            // commits it. An exception from insert skips that mark, so the finally block rolls the
            // insert back.
            database.beginTransaction();
            try {
                ((PodcastBookmarkDao) target).cacheHelper.insert((PodcastBookmarkMeta) argument);
                database.setTransactionSuccessful();
                // Unit.INSTANCE is returned so Kotlin callers receive a Unit result.
                return Unit.INSTANCE;
            } finally {
                database.endTransaction();
            }
        }
        case 1: {
            PodcastBookmarkDatabase_Impl database = ((PodcastBookmarkDao) target).database;
            // The query is released in finally after this single run, so a handler of kind 1, 5 or
            // 7 should be called only once.
            Cursor queryCursor = AppUtilsKt.queryCursor(database, (RoomSQLiteQuery) argument);
            try {
                // Column positions are looked up by name once, before any row is read.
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
                PodcastBookmarkMeta podcastBookmarkMeta = null;
                // Only the first row is used, and an empty result returns null.
                if (queryCursor.moveToFirst()) {
                    String string = queryCursor.isNull(n) ? null : queryCursor.getString(n);
                    String string2 = queryCursor.isNull(n2) ? null : queryCursor.getString(n2);
                    String string3 = queryCursor.isNull(n3) ? null : queryCursor.getString(n3);
                    String string4 = queryCursor.isNull(n4) ? null : queryCursor.getString(n4);
                    String string5 = queryCursor.isNull(n5) ? null : queryCursor.getString(n5);
                    // These four columns are read as primitives with no null check, unlike the
                    // text columns around them.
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
                queryCursor.close();
                ((RoomSQLiteQuery)argument).release();
            }
        }
        case 2: {
            ((AppComponent)target).graph.ensureInitialized();
            StripViewItem repository = ((AppComponent)target).graph.repository;
            ComponentChecks.requireNonNull(repository);
            return repository.find((String)argument);
        }
        case 3: {
            ((AppComponent)target).graph.ensureInitialized();
            return new AppInstanceInfo(((AppComponent)target).graph.getSession(((AppMetadata)argument).id));
        }
        case 4: {
            HistoryEntityDao historyEntityDao = (HistoryEntityDao)target;
            RoomDatabase roomDatabase = historyEntityDao.database;
            // Same commit-or-roll-back transaction pattern as kind 0.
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
            MediaDatabase_Impl database = ((HistoryEntityDao) target).database;
            Cursor queryCursor = AppUtilsKt.queryCursor(database, (RoomSQLiteQuery) argument);
            try {
                boolean b;
                // The result is true only when a row exists and its first column is nonzero. An
                // empty result gives false.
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
            // Same commit-or-roll-back transaction pattern as kind 0.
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
            MediaDatabase_Impl database = ((HistoryPositionDao) target).database;
            Cursor queryCursor = AppUtilsKt.queryCursor(database, (RoomSQLiteQuery)argument);
            try {
                int n13 = androidx.room.util.CursorUtil.getColumnIndex(queryCursor, "itemKey");
                int n14 = androidx.room.util.CursorUtil.getColumnIndex(queryCursor, "isCompleted");
                int n15 = androidx.room.util.CursorUtil.getColumnIndex(queryCursor, "currentProgressMillis");
                int n16 = androidx.room.util.CursorUtil.getColumnIndex(queryCursor, "totalDurationMillis");
                HistoryPositionEntity historyPositionEntity = null;
                if (queryCursor.moveToFirst()) {
                    String string9;
                    if (queryCursor.isNull(n13)) {
                        string9 = null;
                    } else {
                        string9 = queryCursor.getString(n13);
                    }
                    // isCompleted is stored as an integer, and any nonzero value means completed.
                    historyPositionEntity = new HistoryPositionEntity(string9, queryCursor.getInt(n14) != 0, queryCursor.getLong(n15), queryCursor.getLong(n16));
                }
                return historyPositionEntity;
            } finally {
                queryCursor.close();
                ((RoomSQLiteQuery)argument).release();
            }
        }
        case 8: {
            ApiProvider apiProvider = (ApiProvider) target;
            RoomDatabase database = apiProvider.database;
            // Same commit-or-roll-back transaction pattern as kind 0.
            database.beginTransaction();
            try {
                apiProvider.favouriteDao.insert((FavouriteRow) argument);
                database.setTransactionSuccessful();
                return Unit.INSTANCE;
            } finally {
                database.endTransaction();
            }
        }
        case 9: {
            // the query is released in finalize, not after each run
            Cursor queryCursor = AppUtilsKt.queryCursor(((ApiProvider) target).database, (RoomSQLiteQuery)argument);
            try {
                int n17 = androidx.room.util.CursorUtil.getColumnIndex(queryCursor, "id");
                int n18 = androidx.room.util.CursorUtil.getColumnIndex(queryCursor, "title");
                int n19 = androidx.room.util.CursorUtil.getColumnIndex(queryCursor, "subtitle");
                int n20 = androidx.room.util.CursorUtil.getColumnIndex(queryCursor, "imageUrl");
                int n21 = androidx.room.util.CursorUtil.getColumnIndex(queryCursor, "mountpoint");
                int n22 = androidx.room.util.CursorUtil.getColumnIndex(queryCursor, "episodeCount");
                int n23 = androidx.room.util.CursorUtil.getColumnIndex(queryCursor, "favouriteType");
                // The list is sized to the row count. Starting before the first row, moveToNext
                // visits every row, and an empty result gives an empty list.
                ArrayList<FavouriteRow> list = new ArrayList<FavouriteRow>(queryCursor.getCount());
                while (queryCursor.moveToNext()) {
                    String string10;
                    if (queryCursor.isNull(n17)) {
                        string10 = null;
                    } else {
                        string10 = queryCursor.getString(n17);
                    }
                    String string11;
                    if (queryCursor.isNull(n18)) {
                        string11 = null;
                    } else {
                        string11 = queryCursor.getString(n18);
                    }
                    String string12;
                    if (queryCursor.isNull(n19)) {
                        string12 = null;
                    } else {
                        string12 = queryCursor.getString(n19);
                    }
                    String string13;
                    if (queryCursor.isNull(n20)) {
                        string13 = null;
                    } else {
                        string13 = queryCursor.getString(n20);
                    }
                    String string14;
                    if (queryCursor.isNull(n21)) {
                        string14 = null;
                    } else {
                        string14 = queryCursor.getString(n21);
                    }
                    Integer value;
                    if (queryCursor.isNull(n22)) {
                        value = null;
                    } else {
                        value = queryCursor.getInt(n22);
                    }
                    // favouriteType is read with no null check. Null stays null, and "Series" and
                    // "Show" map to their enum values. Any other text throws, which discards the
                    // whole list, while finally still closes the cursor.
                    String string15 = queryCursor.getString(n23);
                    FavouriteType favouriteType;
                    if (string15 == null) {
                        favouriteType = null;
                    } else if (string15.equals("Series")) {
                        favouriteType = FavouriteType.Series;
                    } else if (string15.equals("Show")) {
                        favouriteType = FavouriteType.Show;
                    } else {
                        throw new IllegalArgumentException("Can't convert value to enum, unknown value: ".concat(string15));
                    }
                    list.add(new FavouriteRow(string10, string11, string12, string13, string14, value, favouriteType));
                }
                return list;
            } finally {
                queryCursor.close();
            }
        }
        default: {
            // Kind 10 expects a SyncManager argument and a ComicMediaProgress target, and the
            // detector reached through the argument runs on the target.
            DetectorBase detectorBase = (SyncManager) argument;
            ComicMediaProgress progress = (ComicMediaProgress) target;
            HashMap traces = TimingTrace.instances;
            TraceFlags.load();
            int mode = TraceSettings.mode;
            TraceFlags.load();
            TimingTrace trace;
            // tracing is switched off, so the no-op trace is taken
            if (!Boolean.parseBoolean("")) {
                trace = NoOpTimingTrace.INSTANCE;
            } else {
                HashMap namedTraces = TimingTrace.instances;
                // The trace for this name is created once and reused by later runs.
                if (namedTraces.get("detectorTaskWithResource#run") == null) {
                    namedTraces.put("detectorTaskWithResource#run", new TimingTrace("detectorTaskWithResource#run"));
                }
                trace = (TimingTrace) namedTraces.get("detectorTaskWithResource#run");
            }
            trace.start();
            List list;
            try {
                list = detectorBase.detector.detect(progress);
            } catch (Throwable e) {
                try {
                    trace.close();
                } catch (Throwable suppressed) {
                    e.addSuppressed(suppressed);
                }
                throw e;
            }
            // On success the trace closes before the list is returned. An exception from close
            // here replaces the result.
            trace.close();
            return list;
        }
        }
    }
    
    /**
     * Kind 10 matches no case, so call() runs the default detector branch.
     */
    public ComicHandler(final SyncManager syncManager, final ComicMediaProgress target) {
        this.kind = 10;
        this.argument = syncManager;
        this.target = target;
    }
    
    @Override
    public void finalize() throws Throwable {
        // Only kind 9 keeps its query past call(), so only it releases the query here. Kinds 1, 5
        // and 7 have already released theirs, and the rest hold none.
        final int kind = this.kind;
        if (kind == 9) {
            ((RoomSQLiteQuery)this.argument).release();
        }
        else {
            super.finalize();
        }
    }
}
