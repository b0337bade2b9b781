// TypedDelegate (ui/TypedDelegate.kt), moved aside unchanged so that its kind 13 (the tracking
// SDK's response listener that AnalyticsInitCoroutine passes to InitConfigHandler) comes into the
// build: the class's other kinds, their interfaces, constructors and members name classes held
// nowhere (copies of Google's measurement, Room, OkHttp, Media3 and codec internals under short
// names). Each goes back into TypedDelegate when what it names is in.
//
// The file's imports:
//
import analytics.AnalyticsEventListener
import android.media.AudioAttributes
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import androidx.fragment.app.v0_2
import asynccodec.AsyncAdapterFactory
import audio.AudioAttributesImpl
import be.pellatix.tracking.base.model.TrackingResponse
import breadcrumbs.BreadcrumbProvider
import checks.Checks
import classdata.ClassDataLookup
import classdata.ClassDescriptorData
import classids.QualifiedClassId
import codec.CodecAdapter
import codec.CodecAdapterFactory
import codecsetup.CodecConfiguration
import collection.LongSparseMap
import com.google.android.gms.internal.measurement.l4_2
import com.google.firebase.perf.metrics.Trace
import com.google.gson.JsonIOException
import compat.Api24Impl
import connection.ConnectionListener
import connection.ConnectionPoolImpl
import connection.PooledConnection
import converter.ResponseConverter
import crash.BreadcrumbSink
import crash.BreadcrumbTask
import crash.CrashController
import crash.TaskAwaiter
import crash.UncaughtExceptionTask
import dbconnection.HelperConnection
import app.database2.OpenHelper
import deserialization.DeserializedFragment
import descriptors.PackageFragmentSource
import dispatch.DeferredCall
import emoji.EmojiLoadCallback
import emoji.FixedState
import emojicompat.EmojiSupport
import features.FeatureFlag
import formats.MimeTypeUtil
import formats.TrackFormat
import fragments.PackageFragmentUtil
import host.HostComponent
import http.BodyReader
import http.ConnectionSettings
import http.HttpBody
import input.PointerEventBatch
import json.JsonMapper
import json.JsonTypeAdapter
import jsonstream.JsonStreamReader
import layout.PositionCalculator
import legacy.LegacyImpl
import measurement.ConsentSource
import measurement.ConsentType
import measurement.DiagnosticsLog
import measurement.EventLogger
import measurement.MeasurementRuntime
import media.MediaLog
import media.MediaUtil
import nl.garnolin.mcdpg.amalia.player.audio.player.audio.service.AmaliaAudioPlayerService
import org.json.JSONException
import org.json.JSONObject
import perfmetrics.TraceCounter
import perfproto.TraceRecord
import perfsessions.SessionRef
import platform.NamedThreadFactory
import platform.SocketUtils
import pointer.PointerChange
import pointer.PointerSample
import pointer.PointerSnapshot
import thread.looper.ProgressListener
import scheduling.TaskScheduler
import settings.CrashSettingsSource
import sqlite.DatabaseConnection
import sqlite.DatabaseDriver
import state.StateFactory
import state.ValueState
import storage.StorageLock
import synccodec.SyncAdapterFactory
import threading.ThreadAssertions
import trackers.TrackingListener
import tracking.TrackingHandler
import transfer.ProgressRelay
import java.io.IOException
import java.lang.ref.WeakReference
import java.util.Arrays
import java.util.Collections
import java.util.EnumMap
import java.util.HashSet
import java.util.concurrent.SynchronousQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.locks.ReentrantLock
//
//
// The class header, its interfaces (kind 13's TrackingListener stands in the class, as
// tracking2.ActionContinuation):
class TypedDelegate(val kind: Int, var delegate: Any?) :
    AnalyticsEventListener,
    BreadcrumbProvider,
    DatabaseDriver,
    TrackingListener,
    ClassDataLookup,
    FeatureFlag,
    CodecAdapterFactory,
    EventLogger,
    StorageLock,
    ProgressListener,
    ResponseConverter
{

// TypedDelegate: its constructors of the other kinds and logEvent
    constructor(mapper: JsonMapper, adapter: JsonTypeAdapter) : this(28, adapter)
    constructor(kind: Int, flag: Boolean) : this(kind, null)
    constructor(
        firstValue: Int,
        secondValue: Int,
        thirdValue: Int,
        fourthValue: Int,
        firstFlag: Boolean,
        secondFlag: Boolean,
        source: v0_2
    ) : this(2, null) {
        val unit = TimeUnit.MINUTES
        val taskRunner = TaskScheduler.shared
        val settings = ConnectionSettings(taskRunner, firstValue, secondValue, thirdValue, fourthValue, firstFlag, secondFlag, source)
        val listener = ConnectionListener.NONE
        // The pool's keep-alive duration is given in minutes.
        delegate = ConnectionPoolImpl(taskRunner, unit, listener, settings)
    }

    constructor(
        kind: Int
    ) : this(kind, when (kind) {
        3 -> AtomicInteger(0)
        6 -> AudioAttributes.Builder()
        9 -> if (Build.VERSION.SDK_INT >= 24) Api24Impl() else LegacyImpl(1)
        21 -> EnumMap<ConsentType, ConsentSource>(ConsentType::class.java)
        29 -> LongSparseMap(null)
        else -> HashSet<Any?>()
    })
    constructor(
        openHelper: OpenHelper
    ) : this(10, openHelper)
    constructor(
        host: HostComponent
    ) : this(15, WeakReference(host))
    constructor(
        threadFactory: NamedThreadFactory
    ) : this(11, null) {
        // With no core threads, an unbounded maximum and a SynchronousQueue, each task goes to an
        // idle thread or a new one. Threads idle for 60 seconds exit.
        delegate = ThreadPoolExecutor(0, Integer.MAX_VALUE, 60L, TimeUnit.SECONDS, SynchronousQueue<Runnable>(), threadFactory)
    }

    override fun logEvent(appId: String?, eventName: String?, bundle: Bundle?) {
        val runtime = delegate as MeasurementRuntime
        // An event with a null or empty appId is dropped, and only a warning is logged. Otherwise
        // it is posted to run later on the runtime's scheduler.
        if (TextUtils.isEmpty(appId)) {
            val log = runtime.log
            if (log != null) {
                val channels = log.channels
                DiagnosticsLog.ensureInitialized(channels)
                channels.warn.log("AppId not known when logging event", eventName)
            }
            return
        }
        runtime.scheduler().post(DeferredCall(this, appId, eventName, bundle, 10))
    }


// TypedDelegate: the other kinds' members, the Api24/ConsentType constructor, to the class end

    override fun openDatabase(fileName: String): DatabaseConnection {
        val openHelper = delegate as OpenHelper
        val databaseName = openHelper.getDatabaseName()
        val inMemoryName = ":memory:"
        // A null database name means the helper is in-memory, and then only ":memory:" is
        // accepted. Otherwise a full path or the last path segment may match, so "/data/db/app.db"
        // and "app.db" both open the same helper.
        if (databaseName == null) {
            if (fileName != inMemoryName) {
                throw IllegalArgumentException(
                    StringBuilder().apply {
                        append("This driver is configured to open an in-memory database but a file-based named '")
                        append(fileName)
                        append("' was requested.")
                    }.toString().toString()
                )
            }
        } else if (databaseName != fileName && databaseName.substringAfterLast('/') != fileName.substringAfterLast('/')) {
            throw IllegalArgumentException(
                StringBuilder().apply {
                    append("This driver is configured to open a database named '")
                    append(openHelper.getDatabaseName())
                    append("' but '")
                    append(fileName)
                    append("' was requested.")
                }.toString().toString()
            )
        }
        return HelperConnection(openHelper.writableDatabase())
    }

    override fun readJson(obj: Any): Any? {
        val body = obj as HttpBody
        var reader = body.reader
        // The decoding reader is cached on the body, so later reads reuse it. The charset comes
        // from the content type and falls back to UTF-8 when either is missing.
        if (reader == null) {
            val source = body.source()
            val contentType = body.contentType()
            val charset = if (contentType != null) {
                contentType.charset(null) ?: Charsets.UTF_8
            } else {
                Charsets.UTF_8
            }
            reader = BodyReader(source, charset)
            body.reader = reader
        }
        val jsonReader = JsonStreamReader(reader)
        jsonReader.lenient = false
        try {
            val result = (delegate as JsonTypeAdapter).read(jsonReader)
            // The adapter must consume the whole document. Any token other than 10 after the value
            // is rejected, and the `finally` closes the body whether or not parsing succeeds.
            if (jsonReader.peekToken() != 10) {
                throw JsonIOException()
            }
            return result
        } finally {
            body.close()
        }
    }

    override fun setAnalyticsReceiver(receiver: BreadcrumbSink) {
        delegate = receiver
        if (Log.isLoggable(
                "FirebaseCrashlytics",
                3
            )
        ) {
            Log.d(
                "FirebaseCrashlytics",
                "Registered Firebase Analytics event receiver for breadcrumbs",
                null
            )
        }
    }

    override fun isEnabled(): Boolean {
        // The flag always reports enabled.
        return true
    }

    override fun logBreadcrumb(name: String?, bundle: Bundle?) {
        // Breadcrumbs are dropped silently until a receiver has been set.
        val breadcrumbReceiver = delegate as BreadcrumbSink? ?: return
        try {
            // The timestamp is relative to the core's start time. A serialization failure logs a
            // warning and drops the breadcrumb.
            val serializedEvent = "\$A\$:" + toEventJson(name, bundle)
            val core = breadcrumbReceiver.core
            core.workers.common.submit(BreadcrumbTask(core, System.currentTimeMillis() - core.startTime, serializedEvent))
        } catch (e: JSONException) {
            Log.w(
                "FirebaseCrashlytics",
                "Unable to serialize Firebase Analytics event to breadcrumb.",
                null
            )
        }
    }

    fun buildAudioAttributes() =
        AudioAttributesImpl(
            (delegate as AudioAttributes.Builder).build(),
            0
        )

    fun toProto(): TraceRecord {
        val builder = TraceRecord.newBuilder()
        val trace = delegate as Trace
        builder.setName(trace.H)
        val snapshotFd = trace.O
        builder.setStartTimeMicros(snapshotFd.E)
        builder.setDurationMicros(snapshotFd.c(trace.P))
        for (counter in (delegate as Trace).I.values as Collection<TraceCounter>) {
            builder.putCounter(counter.count.get(), counter.name)
        }
        val trace2 = delegate as Trace
        val list = trace2.L
        if (!list.isEmpty()) {
            for (trace3 in list) {
                // Subtraces are converted recursively, each wrapped as kind 26.
                builder.addSubtrace(TypedDelegate(26, trace3).toProto())
            }
        }
        val attributes = (delegate as Trace).attributes
        // The builder must copy its message before `instance` is modified directly. Otherwise a
        // message that was already shared would be changed.
        builder.copyOnWrite()
        TraceRecord.mutableAttributes(builder.instance as TraceRecord).putAll(attributes)
        val trace4 = delegate as Trace
        // Sessions are copied while holding the list's lock, with nulls dropped, so the conversion
        // below works on a fixed snapshot.
        synchronized(trace4.K) {
            val arrayList = ArrayList<SessionRef>()
            for (next in trace4.K as List<SessionRef?>) {
                if (next != null) {
                    arrayList.add(next)
                }
            }
            Collections.unmodifiableList(arrayList)
        }.let { list2 ->
            val records = SessionRef.toRecords(list2)
            if (records != null) {
                val asList = Arrays.asList(*records)
                builder.copyOnWrite()
                TraceRecord.addSessions(builder.instance as TraceRecord, asList)
            }
        }
        return builder.build() as TraceRecord
    }

    override fun findClassifier(classId: QualifiedClassId): ClassDescriptorData? {
        for (fragment in PackageFragmentUtil.fragmentsOf(delegate as PackageFragmentSource, classId.packageName)) {
            if (fragment is DeserializedFragment) {
                val classData = fragment.classDataLookup.findClassifier(classId)
                if (classData != null) {
                    return classData
                }
            }
        }
        return null
    }

    fun closeIdleConnections() {
        val delegate = this.delegate as ConnectionPoolImpl
        val connections = delegate.connections.iterator()
        while (connections.hasNext()) {
            val connection = connections.next() as PooledConnection
            // Each connection is checked under its own lock. Connections with active calls are
            // kept, while idle ones are removed and barred from new exchanges. Their socket is
            // closed only after the lock is released.
            synchronized(connection) {
                if (connection.calls.isNotEmpty()) {
                    return@synchronized null
                } else {
                    connections.remove()
                    connection.noNewExchanges = true
                    return@synchronized connection.socket
                }
            }?.let { socket ->
                SocketUtils.closeQuietly(socket)
            }
        }
        when {
            // Once no connections remain, pending cleanup work has nothing to act on and is
            // cancelled.
            delegate.connections.isNotEmpty() -> Unit
            else -> delegate.cleanupQueue.cancelAll()
        }
        val connections2 = delegate.addressStates.values.iterator()
        if (connections2.hasNext()) {
            Checks.fail(connections2.next())
            throw NullPointerException()
        }
    }

    fun initializeAsync(): ValueState<Boolean> {
        val emojiSupport = EmojiSupport.get()
        // A load state of 1 returns a fixed true. Otherwise the returned state starts false and is
        // updated by the registered callback.
        if (emojiSupport.loadState() == 1) {
            return FixedState(true)
        }
        val state = StateFactory.mutableStateOf(false)
        emojiSupport.registerCallback(EmojiLoadCallback(state, this))
        return state
    }

    override fun lock() {
        (delegate as ReentrantLock).lock()
    }

    fun unmodifiableSnapshot(): Set<*> {
        // The lock covers only creating the wrapper. The result is a read-only view backed by the
        // delegate set, so later changes show through it.
        return synchronized(delegate as HashSet<*>) { Collections.unmodifiableSet(delegate as HashSet<*>) }
    }

    override fun onProgress(progress: Int) {
        (delegate as ProgressRelay).onProgress(progress)
    }

    override fun onComplete() {
        (delegate as ProgressRelay).onComplete()
    }

    fun recordUncaughtException(
        handler: CrashSettingsSource,
        crashingThread: Thread,
        exception: Throwable
    ) {
        val controller = delegate as CrashController
        // All crash handling runs under the controller's lock. The thread blocks until the task
        // finishes, and timeouts or errors are logged rather than rethrown.
        synchronized(controller) {
            val message = "Handling uncaught exception \"$exception\" from thread ${crashingThread.name}"
            if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                Log.d("FirebaseCrashlytics", message, null)
            }
            ThreadAssertions.verify()
            val timestampMillis = System.currentTimeMillis()
            val future = controller.workers.common.submitTask(UncaughtExceptionTask(
                    controller,
                    timestampMillis,
                    exception,
                    crashingThread,
                    handler
                )
            )
            try {
                TaskAwaiter.await(future)
            } catch (e: TimeoutException) {
                Log.e("FirebaseCrashlytics", "Cannot send reports. Timed out while fetching settings.", null)
            } catch (e2: Exception) {
                Log.e("FirebaseCrashlytics", "Error handling uncaught exception", e2)
            }
        }
    }

    fun convertTimeline(event: PointerEventBatch, positions: PositionCalculator): l4_2 {
        val previous = delegate as LongSparseMap
        val pointers = event.pointers as List<*>
        val keepClientPosition = LongSparseMap(pointers.size)
        val size = pointers.size
        for (i in 0 until size) {
            val sample = pointers[i] as PointerSample
            val id = sample.id
            // `previous` only holds pointers that were down in the last batch. A pointer seen for
            // the first time reports its own uptime and position as the previous values, with a
            // false previous-down flag.
            val snapshot = previous.get(id) as PointerSnapshot?
            val realtimeOfDummyFrameUs: Long
            val newWindowStartTimeUs: Long
            val splitAtKeyframe: Boolean
            if (snapshot == null) {
                realtimeOfDummyFrameUs = sample.uptime
                newWindowStartTimeUs = sample.position
                splitAtKeyframe = false
            } else {
                realtimeOfDummyFrameUs = snapshot.uptime
                splitAtKeyframe = snapshot.down
                newWindowStartTimeUs = positions.screenToLocal(snapshot.positionOnScreen)
            }
            val change = PointerChange(
                sample.id,
                sample.uptime,
                sample.position,
                sample.down,
                sample.pressure,
                realtimeOfDummyFrameUs,
                newWindowStartTimeUs,
                splitAtKeyframe,
                sample.type,
                sample.historical,
                sample.scrollDelta,
                sample.originalPosition
            )
            keepClientPosition.put(sample.id, change)
            // A pointer that is still down is remembered for the next batch, and a released one is
            // forgotten. This keeps `previous` limited to pointers currently down.
            if (sample.down) {
                previous.put(id, PointerSnapshot(sample.uptime, sample.positionOnScreen, sample.down))
            } else {
                previous.remove(id)
            }
        }
        return l4_2(keepClientPosition, event)
    }

    @Throws(IOException::class)
    override fun createAdapter(configuration: CodecConfiguration): CodecAdapter {
        val sdkVersion = MediaUtil.sdkInt
        // From SDK 31 the adapter is always asynchronous. On 23 to 30 it is asynchronous only on
        // 28 and up, with a non-null delegate whose package manager reports the tv_screen feature.
        // Every other case falls through to the synchronous factory.
        if (sdkVersion < 23 || sdkVersion >= 31) {
            if (sdkVersion >= 31) {
                (configuration.format as TrackFormat).sampleMimeType.let { type ->
                    val trackType = MimeTypeUtil.trackTypeOf(type)
                    MediaLog.log("DMCodecAdapterFactory", "Creating an asynchronous MediaCodec adapter for track type ${MediaUtil.trackTypeName(trackType)}")
                    return AsyncAdapterFactory(trackType).createAdapter(configuration)
                }
            }
        } else {
            val isTvDevice = delegate as AmaliaAudioPlayerService?
            if (isTvDevice != null) {
                if (sdkVersion >= 28 && (isTvDevice.packageManager.hasSystemFeature("com.amazon.hardware.tv_screen"))) {
                    (configuration.format as TrackFormat).sampleMimeType.let { type ->
                        val trackType = MimeTypeUtil.trackTypeOf(type)
                        MediaLog.log("DMCodecAdapterFactory", "Creating an asynchronous MediaCodec adapter for track type ${MediaUtil.trackTypeName(trackType)}")
                        return AsyncAdapterFactory(trackType).createAdapter(configuration)
                    }
                }
            }
        }
        return SyncAdapterFactory(2).createAdapter(configuration)
    }

    override fun toString(): String {
        return when (this.kind) {
            21 -> {
                // The string is "1" followed by one code per ConsentType in declaration order.
                // Unset types contribute the UNSET code.
                val sb = StringBuilder("1")
                for (key in ConsentType.values()) {
                    sb.append(((delegate as EnumMap<ConsentType, ConsentSource>)[key] ?: ConsentSource.UNSET).code)
                }
                sb.toString()
            }
            else -> super.toString()
        }
    }

    override fun unlock() {
        (delegate as ReentrantLock).unlock()
    }

    fun setUsageType(usage: Int): TypedDelegate {
        (delegate as AudioAttributes.Builder).setUsage(if (usage == 16) 12 else usage)
        return this
    }

    fun setUsageAlias(usage: Int): TypedDelegate {
        return setUsageType(usage)
    }

    fun setConsentStatus(key: ConsentType, status: Int) {
        // Both -20 and 0 map to API, and any status not listed maps to UNSET.
        val consentValue = when (status) {
            -30 -> ConsentSource.TCF
            -20 -> ConsentSource.API
            -10 -> ConsentSource.MANIFEST
            0 -> ConsentSource.API
            30 -> ConsentSource.INITIALIZATION
            else -> ConsentSource.UNSET
        }
        (delegate as EnumMap<ConsentType, ConsentSource>)[key] = consentValue
    }

    fun setConsent(key: ConsentType, value: ConsentSource) {
        (delegate as EnumMap<ConsentType, ConsentSource>)[key] = value
    }

    // The entries are copied into a fresh EnumMap. Later changes to `map` do not affect this
    // instance, and an empty `map` is accepted.
    constructor(map: EnumMap<ConsentType, ConsentSource>) : this(21, EnumMap<ConsentType, ConsentSource>(ConsentType::class.java)) {
        (delegate as EnumMap<ConsentType, ConsentSource>).putAll(map)
    }

    companion object {
        /**
         * Volatile makes a write to the instance visible to every thread.
         */
        @Volatile
        @JvmField
        var instance: TypedDelegate? = null

        @JvmStatic
        @Throws(JSONException::class)
        fun toEventJson(name: String?, params: Bundle?): String {
            val paramsJson = JSONObject()
            // A null bundle throws NullPointerException here, not JSONException.
            for (key in params!!.keySet()) {
                paramsJson.put(key, params[key])
            }
            val eventJson = JSONObject()
            eventJson.put("name", name)
            eventJson.put("parameters", paramsJson)
            return eventJson.toString()
        }
    }
