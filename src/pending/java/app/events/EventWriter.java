/*
 * Packs three captured objects and a kind code into one callback serving four interfaces: a
 * publishes a config result to a subscriber, apply_2 writes one event with its payload and
 * metadata into SQLite, f either forwards a finished task into a shared completion source or
 * compares two config tasks, and h ties a coroutine job to a future before handing a block on.
 * Each method casts primary, secondary and tertiary to its own types, so an instance must be built
 * with the objects of the method that will call it. Only f reads kind.
 */
package app.events;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.util.Base64;
import android.util.Log;

import kotlin.jvm.functions.Function2;

import com.google.android.gms.tasks.Tasks;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException;

import app.auth.u_2;

import fs.d0_2;
import fs.e0_2;
import kotlinx.coroutines.Job;

import java.util.Collections;

import java.util.Arrays;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

import pe.g_2;

import qc.j_2;
import qc.m_2;

import app.quarozo.k;

import w3.i_2;

import yc.f_2;
import yc.h_2;

/**
 * Callback holding three captured values; {@code kind} selects which behaviour
 * {@link #f} uses.
 */
public final class EventWriter implements pe.a_2, pe.e_2, i_2, f_2 {

    /**
     * In f, 0 selects the task-forwarding branch and any other value the config comparison; the
     * coroutine constructor sets 3.
     */
    public final int kind;
    public final Object primary;
    public final Object secondary;
    public final Object tertiary;

    public EventWriter(Object primary, Object secondary, Object tertiary, int kind) {
        this.kind = kind;
        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = tertiary;
    }

    /**
     * Builds the instance that h uses, with context, scope and block in the three slots.
     */
    public EventWriter(kotlin.coroutines.CoroutineContext parentContext, d0_2 coroutineScope, Function2 block) {
        this.kind = 3;
        this.primary = parentContext;
        this.secondary = coroutineScope;
        this.tertiary = (so.i_2) block;
    }

    @Override
    public final void a(Object event) {
        u_2 listenerRegistration = (u_2) this.primary;
        g_2 getRolloutsStateTask = (g_2) this.secondary;
        ch.c_2 subscriber = (ch.c_2) this.tertiary;
        wi.e_2 config0 = (wi.e_2) event;

        try {
            // The config comes from the captured task rather than the event argument, and nothing
            // is published while that result is null.
            wi.e_2 config = (wi.e_2) getRolloutsStateTask.i();
            if ((wi.e_2) config != null) {
                zi.d_2 rolloutsState = ((k) listenerRegistration.G).l(config);
                ((Executor) (listenerRegistration.H)).execute(new xi.a_2(subscriber, rolloutsState, 1));
            }
        } catch (FirebaseRemoteConfigException remoteConfigException) {
            // A failure is only logged, so later changes are still delivered.
            Log.w("FirebaseRemoteConfig",
                    "Exception publishing RolloutsState to subscriber. Continuing to listen for changes.",
                    (Throwable)remoteConfigException);
        }
    }

    @Override
    public final Object apply_2(Object adapter) {
        h_2 transportFeature;
        qc.i_2 adapterContext;
        m_2 event;
        String endpoint;
        j_2 httpMethod;
        SQLiteDatabase db;
        Integer errorCode;
        long dbVersion;
        long upgradeVersion;
        long nextRequestMs;
        yc.a_2 contextBuilder;
        byte[] payload;
        byte[] chunk;
        int limit;
        ContentValues values;
        Long id;
        long key;
        Iterator iterator;
        transportFeature = (h_2)this.primary;
        adapterContext = (qc.i_2)this.secondary;
        event = adapterContext.c;
        endpoint = adapterContext.a;
        httpMethod = (j_2)this.tertiary;
        db = (SQLiteDatabase) adapter;
        // Boxed zero, stored below as num_attempts of the new event.
        errorCode = Integer.valueOf(0);

        SQLiteStatement pageCountStatement = transportFeature.b().compileStatement("PRAGMA page_count");
        dbVersion = pageCountStatement.simpleQueryForLong();
        SQLiteStatement pageSizeStatement = transportFeature.b().compileStatement("PRAGMA page_size");
        upgradeVersion = pageSizeStatement.simpleQueryForLong();
        // Page size times page count is the database size in bytes; for example 4096-byte pages
        // times 2500 pages give 10240000, compared with limit a.
        nextRequestMs = upgradeVersion * dbVersion;

        contextBuilder = transportFeature.H;
        if (nextRequestMs >= contextBuilder.a) {
            // At or over the limit nothing is written: w is called with CACHE_FULL for this
            // transport name and -1 is returned instead of a row id.
            transportFeature.w(1, tc.c_2.CACHE_FULL, endpoint);
            return Long.valueOf(-1);
        }

        // Reuses the id of a matching transport_contexts row; otherwise inserts one with
        // next_request_ms 0 and, when present, extras Base64-encoded with default flags, and uses
        // the new row id.
        id = h_2.g(db, httpMethod);
        if (id != null) {
            key = ((Long)id).longValue();
        } else {
            values = new ContentValues();
            values.put("backend_name", httpMethod.a);
            values.put("priority", Integer.valueOf(bd.a_2.a(httpMethod.c)));
            values.put("next_request_ms", Integer.valueOf(0));
            byte[] extras = httpMethod.b;
            if (extras != null) {
                values.put("extras", Base64.encodeToString(extras, 0));
            }
            long k = db.insert("transport_contexts", null, values);
            key = k;
        }

        limit = contextBuilder.e;
        payload = event.b;
        // Payloads up to limit bytes inclusive stay inline in the events row; larger ones leave an
        // empty payload there and go to event_payloads.
        boolean singlePayload = payload.length <= limit;

        ContentValues eventValues = new ContentValues();
        eventValues.put("context_id", Long.valueOf(key));
        eventValues.put("transport_name", endpoint);
        eventValues.put("timestamp_ms", Long.valueOf(adapterContext.d));
        eventValues.put("uptime_ms", Long.valueOf(adapterContext.e));
        eventValues.put("payload_encoding", event.a.a);
        eventValues.put("code", adapterContext.b);
        eventValues.put("num_attempts", errorCode);
        eventValues.put("inline", Boolean.valueOf(singlePayload));
        if (singlePayload) {
            eventValues.put("payload", payload);
        } else {
            byte[] empty = new byte[0];
            eventValues.put("payload", empty);
        }
        eventValues.put("product_id", adapterContext.g);
        eventValues.put("pseudonymous_id", adapterContext.h);
        eventValues.put("experiment_ids_clear_blob", adapterContext.i);
        eventValues.put("experiment_ids_encrypted_blob", adapterContext.j);
        // This row id links the chunk and metadata rows below to the event.
        long eventId = db.insert("events", null, eventValues);

        // Payloads larger than the row limit are stored in numbered chunks.
        if (!singlePayload) {
            // Example: 2500 bytes with limit 1000 gives ceil(2.5) = 3 chunks, numbered 1 to 3,
            // covering [0,1000), [1000,2000) and [2000,2500); clamping the end keeps the last
            // chunk short.
            int chunkCount = (int)Math.ceil(((double)payload.length / (double)limit));
            for (int sequenceNum = 1; sequenceNum <= chunkCount; sequenceNum++) {
                int startOffset = (sequenceNum - 1) * limit;
                int endOffset = startOffset + limit;
                int maxEnd = payload.length;
                if (endOffset > maxEnd) {
                    endOffset = maxEnd;
                }
                chunk = Arrays.copyOfRange(payload, startOffset, endOffset);

                ContentValues payloadValues = new ContentValues();
                payloadValues.put("event_id", Long.valueOf(eventId));
                payloadValues.put("sequence_num", Integer.valueOf(sequenceNum));
                payloadValues.put("bytes", chunk);
                db.insert("event_payloads", null, payloadValues);
            }
        }

        // Each context entry becomes one event_metadata row under this event id; an empty map adds
        // none.
        Map eventContext = adapterContext.f;
        eventContext = Collections.unmodifiableMap(eventContext);
        Set entries = (Set)eventContext.entrySet();
        iterator = entries.iterator();
        while (((Iterator)iterator).hasNext()) {
            Object entry = ((Iterator)iterator).next();
            ContentValues contextValues = new ContentValues();
            contextValues.put("event_id", Long.valueOf(eventId));
            contextValues.put("name", (String)((Map.Entry)entry).getKey());
            contextValues.put("value", (String)((Map.Entry)entry).getValue());
            db.insert("event_metadata", null, contextValues);
        }

        // Returns the new events row id; the cache-full path above returns -1 instead.
        return Long.valueOf(eventId);
    }

    @Override
    public final Object f(g_2 task) {
        Object obj;
        switch (kind) {
            case 0:
                pe.h_2 taskCompletionSource = (pe.h_2) this.primary;
                AtomicBoolean selector = (AtomicBoolean) this.secondary;
                oe.c_2 cancellation = (oe.c_2) this.tertiary;
                // Success or failure of either task goes to the shared completion source as soon
                // as it arrives.
                if (task.k()) {
                    taskCompletionSource.d(task.i());
                } else if (task.h() != null) {
                    taskCompletionSource.c(task.h());
                } else {
                    // Cancel only once the second task has been cancelled as well.
                    boolean previous = selector.getAndSet(true);
                    // The flag starts false; the first cancelled task sets it and sees false, the
                    // second sees true, so G runs only once both are cancelled.
                    if (previous) {
                        cancellation.G();
                    }
                }
                // The returned task is already complete with null.
                obj = Tasks.forResult(null);
                break;
            default:
                vi.d_2 handler = (vi.d_2) this.primary;
                g_2 storeTask = (g_2) this.secondary;
                g_2 toTask = (g_2) this.tertiary;
                // False when the store task failed or holds no value.
                if (!storeTask.k() || storeTask.i() == null) {
                    obj = Tasks.forResult(false);
                } else {
                    wi.e_2 configContainer = (wi.e_2) storeTask.i();
                    // When the other task has no value or its c field differs, the stored
                    // container goes to the handler's e and the result is chained on handler.c
                    // with a vi.c_2; equal c fields yield false.
                    if ((!toTask.k() || toTask.i() == null) || (!configContainer.c.equals(((wi.e_2) toTask.i()).c))) {
                        obj = handler.e.e(configContainer).f(handler.c, new vi.c_2(handler));
                    } else {
                        obj = Tasks.forResult(false);
                    }
                }
                break;
        }
        return obj;
    }

    @Override
    public final Object h(w3.h_2 task) {
        kotlin.coroutines.CoroutineContext parentContext = (kotlin.coroutines.CoroutineContext) this.primary;
        d0_2 coroutineScope = (d0_2) this.secondary;
        so.i_2 block = (so.i_2) this.tertiary;

        // Hook the job from the context to the completer's future before launching.
        Job job = (Job) parentContext.get(kotlinx.coroutines.Job.Key);
        // The listener holding the context's job is registered on the task's future with executor
        // INSTANCE, only when that future exists.
        a6.u_2 listener = new a6.u_2(15, job);
        y9.j_2 executor = y9.j_2.INSTANCE;
        w3.g_2 future = task.c;
        if (future != null) {
            future.a(listener, executor);
        }
        // Wraps block and task in a0.j_2 and passes them with the scope and a value derived from
        // the context to e0_2.A, returning its result.
        return e0_2.A(e0_2.c(parentContext), null, coroutineScope, new a0.j_2((Function2) block, task, null), 1);
    }
}
