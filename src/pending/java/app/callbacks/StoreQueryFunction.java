/*
 * Multiplexes many small callbacks through one class. A mode number plus three untyped slots hold
 * what each callback needs, and each interface method casts the slots to its own types. readRows
 * either turns a cursor of dropped-event counts into a MetricsReport, or loads stored event
 * records, joining payload chunks when needed. apply posts work to a player session's handler and
 * returns a pending result. The remaining methods forward their slots to listeners, to
 * remote-config connection setup, to the event store or to track choice creation.
 */
package app.callbacks;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import com.google.android.gms.tasks.Tasks;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigClientException;

import app.analytics.ListenerEventTime;
import app.analytics.LoadListener;
import app.collect.ImmutableCollections;
import app.collect.ImmutableListBuilder;
import app.collect.ImmutableSequence;
import app.control.AsyncResult;
import app.control.ComposeModifierChain;
import app.control.SettableResult;
import app.database.PuzzleEventSource;
import app.database3.Continuation;
import app.dispatch2.TaskDispatcher;
import app.encoding.Encoding;
import app.encoding.Priority;
import app.events.EventWriter;
import app.installations.InstallationToken;
import app.media.track.AudioTrackChoice;
import app.media.track.TrackChoiceFactory;
import app.media.track.TrackParameters;
import app.metrics.DropReason;
import app.metrics.DroppedCount;
import app.metrics.MetricsReport;
import app.metrics.SourceMetrics;
import app.metrics.StorageInfo;
import app.metrics.StorageStats;
import app.metrics.TimeWindow;
import app.player.PlayerListener;
import app.player.TrackGroupKey;
import app.reader.ReadingProgressSync;
import app.remoteconfig.RealtimeClient;
import app.source.LoadData;
import app.source.LoadInfo;
import app.storage.CursorFunction;
import app.storage.EventStore;
import app.storage.EventStoreConfig;
import app.storage.PersistedRecord;
import app.sync.GuardedTask;
import app.tasks.PendingTask;
import app.tasks.TaskContinuation;
import app.transport.EncodedPayload;
import app.transport.EventRecord;
import app.transport.EventRecordBuilder;
import app.transport.TransportContext;
import app.upload.EventPersister;
import app.util.DispatchRunnable;
import app.util.LooperUtils;
import app.util.MediaCallback;

import java.util.Collections;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Each method casts owner, payload and extra to the types it expects, so a caller must build the
 * instance with the objects that match the method that will run; a mismatch shows up only at call
 * time as ClassCastException.
 */
public final class StoreQueryFunction implements MediaCallback, SessionCallback, ComposeModifierChain, TrackChoiceFactory, GuardedTask, TaskContinuation, CursorFunction {
    /**
     * Only readRows, apply and onResult branch on mode; the other methods read the slots directly
     * without checking it.
     */
    public final int mode;
    public final Object owner;
    public final Object payload;
    public final Object extra;

    /**
     * loadInfo and canceled are not stored. Mode 4 sends readRows, apply and onResult into their
     * default branches, which for onResult means onLoadFailed.
     */
    public StoreQueryFunction(ListenerEventTime eventTime, LoadInfo loadInfo, LoadData loadData, IOException error, boolean canceled) {
        this.mode = 4;
        this.owner = eventTime;
        this.payload = loadData;
        this.extra = error;
    }

    @Override
    public Object readRows(Object rows) {
        // Mode 8 loads event records; every other mode, including 0, takes the metrics branch.
        switch (this.mode) {
            default: {
                // Groups dropped-event counts by log source and builds the metrics report.
                Cursor events = (Cursor) rows;
                HashMap event = (HashMap) this.payload;
                PuzzleEventSource source = (PuzzleEventSource) this.extra;
                // Metrics are appended to the list already kept in source.slotB, and the final
                // report is built from that same list, so earlier entries in it are reported too.
                ArrayList sourceMetrics = (ArrayList) source.slotB;
                EventStore store = (EventStore) this.owner;
                store.getClass();
                while (events.moveToNext()) {
                    // Column layout: 0 is the log source, 1 the numeric drop reason, 2 the dropped
                    // count.
                    String logSource = events.getString(0);
                    int reasonCode = events.getInt(1);
                    DropReason reason;
                    // Codes 1 to 6 each map to one reason, and 0 maps to REASON_UNKNOWN. Any other
                    // code also becomes REASON_UNKNOWN, but it is logged first. For example, 4
                    // gives MAX_RETRIES_REACHED, and 9 logs and gives REASON_UNKNOWN.
                    if (reasonCode != 0) {
                        if (reasonCode != 1) {
                            if (reasonCode != 2) {
                                if (reasonCode != 3) {
                                    if (reasonCode != 4) {
                                        if (reasonCode != 5) {
                                            if (reasonCode != 6) {
                                                Continuation.debug("SQLiteEventStore", "%n is not valid. No matched LogEventDropped-Reason found. Treated it as REASON_UNKNOWN", reasonCode);
                                                reason = DropReason.REASON_UNKNOWN;
                                            } else {
                                                reason = DropReason.SERVER_ERROR;
                                            }
                                        } else {
                                            reason = DropReason.INVALID_PAYLOD;
                                        }
                                    } else {
                                        reason = DropReason.MAX_RETRIES_REACHED;
                                    }
                                } else {
                                    reason = DropReason.PAYLOAD_TOO_BIG;
                                }
                            } else {
                                reason = DropReason.CACHE_FULL;
                            }
                        } else {
                            reason = DropReason.MESSAGE_TOO_OLD;
                        }
                    } else {
                        reason = DropReason.REASON_UNKNOWN;
                    }

                    long droppedCount = events.getLong(2);
                    // Rows for the same source share one list: two rows for one source with counts
                    // 5 and 3 yield a single list holding two DroppedCount entries.
                    if (!event.containsKey(logSource))
                        event.put(logSource, new ArrayList());

                    ((List) event.get(logSource)).add(new DroppedCount(droppedCount, reason));
                }

                Iterator entries = event.entrySet().iterator();

                while (entries.hasNext()) {
                    Map.Entry entry = (Map.Entry) entries.next();
                    int sizeHint = SourceMetrics.sizeHint;
                    new ArrayList();

                    String sourceName = (String) entry.getKey();
                    // Each per-source list is wrapped read-only before being placed in
                    // SourceMetrics.
                    List counts = Collections.unmodifiableList((List) entry.getValue());
                    sourceMetrics.add(new SourceMetrics(sourceName, counts));
                }


                // The current time is taken before the transaction so that UploadStateReader
                // builds the time window against one fixed instant.
                long now = store.clock.getTime();
                SQLiteDatabase database = store.database();
                database.beginTransaction();

                TimeWindow timeWindow;
                try {
                    timeWindow = (TimeWindow) EventStore.withCursor(database.rawQuery("SELECT last_metrics_upload_ms FROM global_log_event_state LIMIT 1", new String[0]), new UploadStateReader(now));
                    // Marked successful only after the read returns; if it throws, endTransaction
                    // in the finally block closes the transaction without committing.
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                }

                source.slotA = timeWindow;
                // Database size in bytes is page count times page size, for example 100 pages of
                // 4096 bytes give 409600.
                long storageBytes = store.database().compileStatement("PRAGMA page_count").simpleQueryForLong() * store.database().compileStatement("PRAGMA page_size").simpleQueryForLong();
                long maxBytes = EventStoreConfig.DEFAULT.maxStorageBytes;
                StorageStats stats = new StorageStats(storageBytes, maxBytes);
                source.slotC = new StorageInfo(stats);
                source.slotD = (String) store.packageName.get();
                // The report reads its window, storage info and package name back from the slots
                // just filled on source, so those slots hold the latest values afterwards.
                return new MetricsReport((TimeWindow) source.slotA, Collections.unmodifiableList(sourceMetrics), (StorageInfo) source.slotC, (String) source.slotD);
            }
            case 8: {
                // Loads stored events; payloads not kept inline are joined from their chunks.
                EventStore store = (EventStore)this.owner;
                TransportContext ctx = (TransportContext)this.extra;
                ArrayList result = (ArrayList)this.payload;
                Cursor cursor = (Cursor)rows;

                // Column layout: 0 id, 1 transport name, 2 event time, 3 uptime, 4 encoding name,
                // 5 inline bytes, 6 code, 7 inline flag, 8 product id, 9 pseudonymous id, 10 clear
                // ids, 11 encrypted ids.
                while(cursor.moveToNext()) {
                    long id = cursor.getLong(0);
                    boolean hasKey = cursor.getInt(7) != 0;
                    EventRecordBuilder builder = new EventRecordBuilder();
                    builder.metadata = new HashMap();
                    String transport = cursor.getString(1);
                    if (transport == null) {
                        // A row without a transport name aborts the whole read; records already
                        // added to result stay there.
                        throw new NullPointerException("Null transportName");
                    } else {
                        builder.transportName = transport;
                        builder.eventMillis = cursor.getLong(2);
                        builder.uptimeMillis = cursor.getLong(3);
                        if (hasKey) {
                            String encodingName = cursor.getString(4);
                            Encoding encoding;
                            // A null encoding name falls back to EventStore.DEFAULT_ENCODING; the
                            // same rule applies to chunked payloads below.
                            if (encodingName == null) {
                                encoding = EventStore.DEFAULT_ENCODING;
                            } else {
                                encoding = new Encoding(encodingName);
                            }

                            byte[] inlineBytes = cursor.getBlob(5);
                            builder.payload = new EncodedPayload(encoding, inlineBytes);
                        } else {
                            String encodingName = cursor.getString(4);
                            Encoding encoding;
                            if (encodingName == null) {
                                encoding = EventStore.DEFAULT_ENCODING;
                            } else {
                                encoding = new Encoding(encodingName);
                            }

                            // Chunks are ordered by sequence_num, so they join back in the order
                            // they were split.
                            Cursor blobCursor = store.database().query("event_payloads", new String[]{"bytes"}, "event_id = ?", new String[]{String.valueOf(id)}, (String)null, (String)null, "sequence_num");

                            byte[] blob;
                            try {
                                ArrayList chunks = new ArrayList();
                                // Sizes are summed in one pass so the joined array is allocated
                                // exactly once. For example, chunks of 3 and 2 bytes give a 5-byte
                                // array, with the second chunk copied at offset 3. No chunks give
                                // an empty array.
                                int totalSize = 0;

                                while(blobCursor.moveToNext()) {
                                    blob = blobCursor.getBlob(0);
                                    chunks.add(blob);
                                    totalSize += blob.length;
                                }

                                blob = new byte[totalSize];
                                int offset = 0;

                                for(int i = 0; i < chunks.size(); ++i) {
                                    byte[] bytes = (byte[])chunks.get(i);
                                    System.arraycopy(bytes, 0, blob, offset, bytes.length);
                                    offset += bytes.length;
                                }
                            } finally {
                                // The chunk cursor is closed even when reading or copying throws.
                                blobCursor.close();
                            }

                            builder.payload = new EncodedPayload(encoding, blob);
                        }

                        // Nullable columns are copied only when present, so absent ones keep the
                        // builder's defaults.
                        if (!cursor.isNull(6)) {
                            builder.code = cursor.getInt(6);
                        }

                        if (!cursor.isNull(8)) {
                            builder.productId = cursor.getInt(8);
                        }

                        if (!cursor.isNull(9)) {
                            builder.pseudonymousId = cursor.getString(9);
                        }

                        if (!cursor.isNull(10)) {
                            builder.clearIds = cursor.getBlob(10);
                        }

                        if (!cursor.isNull(11)) {
                            builder.encryptedIds = cursor.getBlob(11);
                        }

                        EventRecord event = builder.build();
                        result.add(new PersistedRecord(id, ctx, event));
                    }
                }

                // Records are delivered through the list in payload; the return value carries
                // nothing.
                return null;
            }
        }
    }
    public StoreQueryFunction(Object owner, Object payload, Object extra, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.payload = payload;
        this.extra = extra;
    }

    /**
     * Mode 2 expects a PlayerResponse and wraps it in a DispatchRunnable of kind 11. Every other
     * mode expects a List and wraps it in a QueuedItemsTask of kind 8. In both cases the work is
     * wrapped in a TaskDispatcher for the session and request. That dispatcher is then handed,
     * with the fresh SettableResult and a CommandResult of 0, to the session handler.
     */
    public AsyncResult apply(Object resp) {
        switch(this.mode) {
            case 2: {
                MediaCommand camera;
                PlayerSession session;
                session = (PlayerSession) this.owner;
                camera = (MediaCommand)this.payload;
                SessionRequest decoder = (SessionRequest)this.extra;
                PlayerResponse command = (PlayerResponse)resp;
                Handler handler = session.handler;
                DispatchRunnable dispatchRunnable = new DispatchRunnable(session, decoder, command, 11);

                TaskDispatcher dispatcher = new TaskDispatcher(session, camera, dispatchRunnable);

                CommandResult container = new CommandResult(0);
                SettableResult frame = SettableResult.create();
                int shouldApply = LooperUtils.sdkLevel;
                // Media3's postOrRun runs the runnable directly when already on the handler's
                // thread and posts it otherwise, so the returned result may still be pending when
                // the caller receives it.
                androidx.media3.common.util.Util.postOrRun(handler, new DispatchRunnable(frame, dispatcher, container));
                return frame;
            }
            default:
                PlayerSession session;
                MediaCommand camera;
                session = (PlayerSession) this.owner;
                camera = (MediaCommand)this.payload;
                ItemsRequest decoder = (ItemsRequest)this.extra;
                List output = (List)resp;
                Handler handler = session.handler;

                QueuedItemsTask dispatchRunnable = new QueuedItemsTask(session, decoder, camera, output, 8);

                TaskDispatcher dispatcher = new TaskDispatcher(session, camera, dispatchRunnable);
                CommandResult container = new CommandResult(0);
                SettableResult frame = SettableResult.create();
                int shouldApply = LooperUtils.sdkLevel;
                androidx.media3.common.util.Util.postOrRun(handler, new DispatchRunnable(frame, dispatcher, container));
                return frame;
        }
    }

    /**
     * Mode 0 reports a position jump; every other mode reports a load failure with the stored
     * event time, load data and error.
     */
    public void onResult(Object target) {
        switch (this.mode) {
            default: {
                ListenerEventTime eventTime = (ListenerEventTime)this.owner;
                LoadData loadData = (LoadData)this.payload;
                IOException error = (IOException)this.extra;
                LoadListener loadListener = (LoadListener)target;
                loadListener.onLoadFailed(eventTime, loadData, error);
            }
                break;
            case 0: {
                ReadingProgressSync vx = (ReadingProgressSync)this.owner;
                ReadingProgressSync idx = (ReadingProgressSync)this.payload;
                Integer sb = (Integer) this.extra;
                PlayerListener listener = (PlayerListener) target;
                // Old and new positions come from the current state of each sync's source, and the
                // Integer in extra is passed through unchanged.
                listener.onPositionJump(((PositionState)vx.source).current.position, ((PositionState)idx.source).current.position, sb);
            }
        }
    }

    public void onStateChanged(MediaCommand controller) {
        HomepageViewModel vm = (HomepageViewModel) this.owner;
        ConnectionState payload = (ConnectionState) this.payload;
        Bundle extra = (Bundle) this.extra;
        // A null Bundle is replaced with Bundle.EMPTY, so the custom command handler never
        // receives null extras.
        vm.session.onCustomCommand(controller, payload, extra == null ? Bundle.EMPTY : extra);
    }

    public Object onInstallationsReady(PendingTask previous) {
        RealtimeClient client = (RealtimeClient) this.owner;
        PendingTask tokenTask = (PendingTask)this.payload;
        PendingTask idTask = (PendingTask)this.extra;
        // The token task is checked first, so when both tasks failed only the token error is
        // reported. Failures are returned as failed tasks rather than thrown.
        if (!tokenTask.isSuccessful()) {
            return Tasks.forException(new FirebaseRemoteConfigClientException("Firebase Installations failed to get installation auth token for config update listener connection.", tokenTask.getError()));
        } else if (!idTask.isSuccessful()) {
            return Tasks.forException(new FirebaseRemoteConfigClientException("Firebase Installations failed to get installation ID for config update listener connection.", idTask.getError()));
        } else {
            try {
                URL url = null;

                try {
                    url = new URL(client.urlFor(client.namespace));
                } catch (MalformedURLException malformed) {
                    Log.e("FirebaseRemoteConfig", "URL is malformed");
                }

                HttpURLConnection connection = (HttpURLConnection)url.openConnection();
                // Task values are read only after both tasks are known to have succeeded.
                String installationId = (String)idTask.getValue();
                String authToken = ((InstallationToken)tokenTask.getValue()).token;
                client.applyHeaders(connection, installationId, authToken);
                return Tasks.forResult(connection);
            } catch (IOException e) {
                // An IOException from opening the connection is wrapped into a failed task as
                // well, so callers see every failure as a failed task.
                return Tasks.forException(new FirebaseRemoteConfigClientException("Failed to open HTTP stream connection", e));
            }
        }
    }

    public Object storeEvent() {
        EventPersister persister = (EventPersister)this.owner;
        TransportContext context = (TransportContext)this.payload;
        EventRecord record = (EventRecord)this.extra;
        EventStore store = (EventStore)persister.eventStore;
        store.getClass();
        Priority priority = context.priority;
        String name = record.transportName;
        String dest = context.backendName;
        String tag = Continuation.tag("SQLiteEventStore");
        // Level 3 is Log.DEBUG, so the message string is built only when debug logging is enabled
        // for this tag.
        if (Log.isLoggable(tag, 3)) {
            Log.d(tag, "Storing event with priority=" + priority + ", name=" + name + " for destination " + dest);
        }

        ((Long)store.inTransaction(new EventWriter(store, record, context, 4))).longValue();
        // Scheduling happens after the write, so the scheduled work can find the stored event.
        persister.workScheduler.schedule(context, 1, false);
        return null;
    }

    public ImmutableSequence buildTrackFormats(int rendererIndex, TrackGroupKey trackGroups, int[] formatSupport) {
        TrackParameters trackSelector = (TrackParameters) this.owner;
        String containerMimeType = (String) this.payload;
        String sampleMimeType = (String) this.extra;
        ImmutableListBuilder builder = ImmutableCollections.builder();

        // One AudioTrackChoice is made per group index, and formatSupport is indexed in step with
        // it, so it needs at least trackGroups.length entries or the loop throws
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < trackGroups.length; i++) {
            builder.add(new AudioTrackChoice(rendererIndex, trackGroups, i, trackSelector, formatSupport[i], containerMimeType, sampleMimeType));
        }

        return builder.build();
    }
}
