/*
 * Runs further ComicHandler tasks. Kinds 2 and 3 read from an AppComponent's graph after
 * initialising it. Kind 8 inserts a FavouriteRow in a transaction. Kind 9 maps every row of a
 * favourites query into a list. Any other kind runs a SyncManager's detector on a
 * ComicMediaProgress under a timing trace. The two-argument constructor fixes kind 10, so call()
 * takes the detector branch. Unlike ComicHandler's read kinds, kind 9 leaves its query unreleased
 * and relies on finalize.
 */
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
 * ComicHandler.call()'s kinds 2, 3, 8 and 9 and its default (kind 10, the detector), and the kind-10
 * constructor, moved here unchanged: they read the analytics graph and the favourites.db
 * ApiProvider, which are not in the build (s22: kinds 4 to 7, the media history DAOs' writes and
 * queries, are back in ComicHandler on mediadao.HistoryDao and HistoryPositionDao). They go back into ComicHandler when those come in; until then ComicHandler
 * throws AssertionError for these kinds.
 */
final class ComicHandlerWaiting {
    Object call() throws Exception {
        switch (kind) {
        // From ComicHandler.call(), kinds 2, 3, 8, 9 and default
        case 2: {
            ((AppComponent)target).graph.ensureInitialized();
            // Read only after ensureInitialized, so the graph has set up its repository before the
            // lookup by the string argument.
            StripViewItem repository = ((AppComponent)target).graph.repository;
            ComponentChecks.requireNonNull(repository);
            return repository.find((String)argument);
        }
        case 3: {
            ((AppComponent)target).graph.ensureInitialized();
            // The graph is initialised first; then the session for the metadata's id is looked up
            // and wrapped in a new AppInstanceInfo on each call.
            return new AppInstanceInfo(((AppComponent)target).graph.getSession(((AppMetadata)argument).id));
        }
        case 8: {
            ApiProvider apiProvider = (ApiProvider) target;
            RoomDatabase database = apiProvider.database;
            // Commit-or-rollback: the insert is kept only if setTransactionSuccessful runs before
            // endTransaction in finally.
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
                // Column indexes are resolved once, before the loop, and reused for every row.
                int n17 = androidx.room.util.CursorUtil.getColumnIndex(queryCursor, "id");
                int n18 = androidx.room.util.CursorUtil.getColumnIndex(queryCursor, "title");
                int n19 = androidx.room.util.CursorUtil.getColumnIndex(queryCursor, "subtitle");
                int n20 = androidx.room.util.CursorUtil.getColumnIndex(queryCursor, "imageUrl");
                int n21 = androidx.room.util.CursorUtil.getColumnIndex(queryCursor, "mountpoint");
                int n22 = androidx.room.util.CursorUtil.getColumnIndex(queryCursor, "episodeCount");
                int n23 = androidx.room.util.CursorUtil.getColumnIndex(queryCursor, "favouriteType");
                // The list is presized to the row count. moveToNext from the initial position
                // visits every row, so an empty result returns an empty list.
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
                    // episodeCount is boxed so that a SQL NULL stays null instead of becoming a
                    // number.
                    Integer value;
                    if (queryCursor.isNull(n22)) {
                        value = null;
                    } else {
                        value = queryCursor.getInt(n22);
                    }
                    // favouriteType is read with no isNull check and then mapped by exact,
                    // case-sensitive match. Null gives null, and "Series" and "Show" give their
                    // constants. Anything else, such as "series", throws IllegalArgumentException
                    // and discards the rows read so far.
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
            // The SyncManager argument is used through its DetectorBase type, whose detector field
            // does the work; the cast fails if argument is not a SyncManager.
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
                // The named trace is created once and reused by later runs through the shared
                // instances map.
                if (namedTraces.get("detectorTaskWithResource#run") == null) {
                    namedTraces.put("detectorTaskWithResource#run", new TimingTrace("detectorTaskWithResource#run"));
                }
                trace = (TimingTrace) namedTraces.get("detectorTaskWithResource#run");
            }
            // Started before detect and closed on both paths below, much as try-with-resources
            // would do.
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
            // Closed only after a normal return; the detector's list is returned as it is.
            trace.close();
            return list;
        }
        }
    }

    // From ComicHandler: the kind-10 constructor
    public ComicHandler(final SyncManager syncManager, final ComicMediaProgress target) {
        // Fixing kind 10 sends call() to the detector branch. Note that argument gets the
        // SyncManager and target gets the progress, the reverse of the parameter order.
        this.kind = 10;
        this.argument = syncManager;
        this.target = target;
    }
}
