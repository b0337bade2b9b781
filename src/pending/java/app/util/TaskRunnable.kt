/*
 * Dispatches one of many small jobs from a single Runnable. It picks the job by the integer kind
 * and casts target and argument to the types that job expects, so an ill-matched kind and object
 * fails at a cast when run. Most kinds are one or two calls. The larger jobs use private helpers
 * that store a sanitized value, queue analytics payloads, hand over a one-time result, and map
 * network state to a code. Event tracking (kind 6) builds a payload per event and then schedules a
 * new TaskRunnable of kind 23 on the emitter's executor, which appends the payload to the queue
 * and may start an emission.
 */
package app.util

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.database.DatabaseUtils
import android.database.sqlite.SQLiteDatabase
import android.media.AudioManager
import android.media.metrics.NetworkEvent
import android.media.metrics.PlaybackErrorEvent
import android.media.metrics.PlaybackStateEvent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Process
import android.os.RemoteException
import android.os.StrictMode
import analytics.meter.EventResult
import analytics.meter.MeterListener
import analytics.meter.MeterRegistry
import app.activity.BackDispatcher
import app.lifecycle.LifecycleDispatch
import app.activity.LifecycleHost
import app.animation5.ContinuationHandle
import audiofocus.AudioFocusHelper
import app.auth.AuthCallback
import app.auth.AuthHandler
import app.callbacks.ControllerListener
import app.cancellation.CancellationCause
import app.collect.ConsumerEvent
import app.compat.ConnectivityHelper
import app.coroutines.StringUtils
import app.counters.CounterEntry
import app.counters.CounterRegistry
import app.dispatch2.PriorityRunnable
import app.emitter.EmitterExecutor
import app.emitter.EventEmitter
import app.events.EventsHost
import app.events2.EventConsumer
import app.hooks.EventPayload
import app.install.Event2
import app.install.Logger
import app.install.Tracker
import app.locks.LockHandle
import app.media.MediaSessionHolder
import app.metrics.MediaMetricsReporter
import app.network.EmitRequest
import app.payload.PayloadBuilder
import app.payload.SchemaPayload
import app.payload2.ScreenViewEvent
import app.perf.PerfPrefsHolder
import app.perf.proto.PerfEvent
import app.perf.proto.ProcessState
import app.perf.proto.TraceRecord
import app.quarozo.QuaroZoHelper
import app.player.ExoPlayerHolder
import app.provider.ResultValue
import app.repository.SyncRepository
import app.results.PendingResults
import app.results.ProvidedResult
import app.scheduling.WorkScheduler
import app.session.PlayerController
import app.session.PlayerSession
import app.session.PlayerSessionCallback
import app.session.PlayerState
import app.session.ResultBuilder
import app.session.ValueChangeEvent
import app.sorting.SortingEngine
import app.sorting.SortingStore
import app.sync.Sanitizer
import app.sync.SyncStore
import app.tuple.ValuePair
import app.url.UrlUtils
import androidx.work.impl.model.WorkSpec
import com.google.firebase.perf.metrics.AppStartTrace
import java.util.ArrayList
import java.util.HashMap
import java.util.LinkedList
import java.util.concurrent.atomic.AtomicMarkableReference
import kotlin.jvm.internal.Ref

/**
 * Runs one of several small tasks, chosen by [kind], on [target] and [argument].
 */
class TaskRunnable(
    val target: Any?,
    val argument: Any?,
    val kind: Int
) : Runnable {

    /**
     * Replaces the repository's value with the channel after Sanitizer.truncate with a limit of
     * 1024, and posts to the bus only when the value changed. The compare and the set happen
     * together under the reference's monitor, so two concurrent callers with the same string
     * cannot both see a change. The bus post runs after the lock is released. Example: if the
     * stored value is "abc" and the sanitized argument is "abc", the method returns before posting
     * anything.
     */
    private fun storeValue() {
        val engine = target as SortingEngine
        val channel = argument as String
        val repository = engine.controller.metadata
        val sanitized = Sanitizer.truncate(1024, channel)
        val valueRef = repository.valueRef as AtomicMarkableReference<String?>
        synchronized(valueRef) {
            val reference = valueRef.reference
            if (sanitized == reference) {
                return
            }
            // The mark is set to true on every accepted change, together with the new reference in
            // one atomic step.
            valueRef.set(sanitized, true)
        }
        (repository.host as EventsHost).bus.post(ByteChannelHolder(5, repository))
    }

    /**
     * Adds the payload to the emitter's queue, then starts an emission once the queue has reached
     * the configured batch size. The queue is either an in-memory list guarded by the queue's
     * monitor, or an SQLite store whose size is counted from the "events" table. The compareAndSet
     * on emitting lets only one thread begin an emission at a time; callers that find it already
     * true just leave their payload queued.
     */
    private fun enqueueEvent() {
        val emitter = target as EventEmitter
        val payload = argument as PayloadBuilder

        val queue = emitter.queue
        if (!queue.isDiskBacked()) {
            synchronized(queue) {
                (queue.list as ArrayList<PayloadBuilder>).add(payload)
            }
        } else {
            queue.open()
            queue.insert(payload)
        }

        // The size is read after the insert, so the new payload counts. With batchSize 5 and four
        // queued entries, this insert brings the count to 5 and triggers emission.
        val queueSize = if (queue.isDiskBacked()) {
            queue.open()
            DatabaseUtils.queryNumEntries(queue.holder as SQLiteDatabase, "events")
        } else {
            (queue.list as ArrayList<*>).size.toLong()
        }

        if (queueSize >= emitter.config.batchSize && emitter.emitting.compareAndSet(false, true)) {
            try {
                emitter.flush()
                emitter.emit(emitter.lastResult.get() as EmitRequest)
            } catch (throwable: Throwable) {
                // Only the failure path clears the emitting flag here; on success this method
                // leaves it set.
                emitter.emitting.set(false)
                Logger.error(emitter.tag, "Received error during emission process: %s", throwable)
            }
        }
    }

    /**
     * Hands a value to a result that can be provided once. The pending listener is taken and
     * cleared, and the value stored, in one synchronized block. The listener is then called
     * outside the lock, so its callback does not run while the result's monitor is held. A second
     * call finds delegate no longer UNSET and throws IllegalStateException.
     */
    private fun provideResult() {
        val result = target as ProvidedResult
        val value = argument as ResultValue

        if (result.delegate !== ProvidedResult.UNSET) {
            throw IllegalStateException("provide() can be called only once.")
        }

        val pending = synchronized(result) {
            val current = result.pending
            result.pending = null
            result.delegate = value
            current
        }

        // If no pending listener was registered before the value was provided, the value is only stored.
        pending?.onProvided(value)
    }

    /**
     * Collects a result value into the shared list under its monitor. While values is null, the
     * raw ResultValue is buffered in pendingValues. Once values exists, the value is resolved
     * through get() and that result is stored instead, so the two lists hold different kinds of
     * entries.
     */
    private fun addPendingResult() {
        val pendingList = target as PendingResults
        val resultValue = argument as ResultValue

        synchronized(pendingList) {
            if (pendingList.values == null) {
                pendingList.pendingValues.add(resultValue)
            } else {
                pendingList.values.add(resultValue.get())
            }
        }
    }

    // Maps the active network to a connection type code; 0 when it can't be determined.
    private fun networkType(cm: ConnectivityManager?): Int {
        // A missing manager gives 0. So does a SecurityException from reading the active network,
        // as thrown when the app may not read network state.
        if (cm == null) {
            return 0
        }

        var info: NetworkInfo? = null
        try {
            info = cm.activeNetworkInfo
        } catch (_: SecurityException) {
            return 0
        }

        // No active network and a network that is not connected both give 1, kept apart from the 0
        // used when the state cannot be read.
        if (info == null) {
            return 1
        }

        if (!info.isConnected) {
            return 1
        }

        // info.type follows the ConnectivityManager type constants. Types 0, 4 and 5 are mobile
        // types resolved further by subtype, 1 is Wi-Fi, 6 is WiMAX and 9 is Ethernet; any other
        // type gives 8. Example: a mobile network with subtype 13 returns 5, and a Wi-Fi network
        // returns 2.
        when (info.type) {
            0, 4, 5 -> {
                when (info.subtype) {
                    3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 14, 15, 17 -> {
                        return 4
                    }
                    20 -> {
                        // Subtype 20 gives 9 only when LooperUtils.sdkVersion is at least 29;
                        // below that it falls back to 0.
                        if (LooperUtils.sdkVersion >= 29) {
                            return 9
                        }
                        return 0
                    }
                    1, 2 -> {
                        return 3
                    }
                    13 -> {
                        return 5
                    }
                    18 -> {
                        return 2
                    }
                    else -> {
                        return 6
                    }
                }
            }
            1 -> {
                return 2
            }
            6 -> {
                return 5
            }
            9 -> {
                return 7
            }
            else -> {
                return 8
            }
        }
    }

    /**
     * Each branch casts target and argument for its own kind. Kinds above 27 and negative values
     * fall through to the final branch.
     */
    override fun run() {
        when (kind) {
            0 -> {
                // Stores the new stream type unconditionally, but messages the player only when it
                // differs from the previous one. Example: current 3 and new 3 sends nothing; new 4
                // sends both messages with key 10 and event 21.
                val factory = target as EventQueue
                val newStreamType = argument
                val currentStreamType = factory.current
                factory.current = newStreamType
                if (currentStreamType != newStreamType) {
                    val player = (factory.holder as ExoPlayerHolder).player
                    val streamType = newStreamType as Int
                    player.verifyState()
                    player.sendMessage(1, 10, streamType)
                    player.sendMessage(2, 10, streamType)
                    val dispatcher = player.dispatcher
                    dispatcher.sendEvent(21, ValueChangeEvent(streamType, 3))
                }
            }
            1 -> {
                // Registers a fresh receiver for connectivity-change broadcasts that forwards to
                // this listener. Each run registers another receiver, and none is unregistered
                // here.
                val listener = target as ConnectivityListener
                val context = argument as Context
                val filter = IntentFilter()
                filter.addAction("android.net.conn.CONNECTIVITY_CHANGE")
                val receiver = ConnectivityReceiver(0, listener)
                context.registerReceiver(receiver, filter)
            }
            2 -> {
                // Computes the network code for the receiver's listener. When sdkVersion is 31 or
                // more and the code is 5, the code is not reported directly; the update is
                // delegated to ConnectivityHelper with the context and listener instead.
                val receiver = target as ConnectivityReceiver
                val context = argument as Context
                val listener = receiver.listener as ConnectivityListener
                val cm = context.getSystemService("connectivity") as ConnectivityManager?
                val netType = networkType(cm)
                if (LooperUtils.sdkVersion >= 31 && netType == 5) {
                    ConnectivityHelper.update(context, listener)
                    return
                }
                listener.report(netType)
            }
            3 -> {
                val scheduler = target as WorkScheduler
                val workSpec = argument as WorkSpec
                val helper = scheduler.holder as QuaroZoHelper
                helper.startWork(workSpec, 3)
            }
            4 -> {
                // Applies the wrapper's thread priority and, if present, its StrictMode thread
                // policy to the current thread before running the wrapped task. Both settings stay
                // on the thread after run returns, since nothing here restores them.
                val priorityRunnable = target as PriorityRunnable
                val runnable = argument as Runnable
                Process.setThreadPriority(priorityRunnable.priority)
                val policy = priorityRunnable.policy
                if (policy != null) {
                    StrictMode.setThreadPolicy(policy)
                }
                runnable.run()
            }
            5 -> {
                // Notifies listeners in list order. The LinkedList is iterated without a lock, so
                // a concurrent change to it can make iteration throw
                // ConcurrentModificationException.
                val listeners = target as LinkedList<MeterListener>
                val event = argument as Event2
                for (listener in listeners) {
                    listener.onEvent(event)
                }
            }
            6 -> {
                // Tracks each pair from the referenced iterable. For each one it builds a fresh
                // payload from event, tracker and subject fields, merges listener attributes into
                // the event, applies contexts, and writes the event body. It then filters the
                // payload and queues it on the emitter. One payload is built per pair, and each
                // accepted payload is queued separately.
                val payloadSource = target as Ref.ObjectRef<*>
                val tracker = argument as Tracker

                for (pair in payloadSource.element as Iterable<ValuePair>) {
                    val source = pair.first as EventPayload
                    val event = pair.second as Event2
                    var payload: PayloadBuilder? = PayloadBuilder()

                    val identifier = event.schema
                    if (identifier != null) {
                        identifier.equals("iglu:com.snowplowanalytics.mobile/application_install/jsonschema/1-0-0")
                    }

                    // The event id and timestamp are stored as strings, followed by the tracker's
                    // app id, namespace and version.
                    payload.put("eid", event.eventId.toString())
                    payload.put("dtm", event.timestamp.toString())

                    payload.put("aid", tracker.appId)
                    payload.put("tna", tracker.namespace)
                    payload.put("tv", tracker.trackerVersion)

                    val subject = tracker.subject
                    if (subject != null) {
                        var subjectData = subject.data
                        val anonymise = tracker.anonymise
                        // With anonymise set, the subject map is copied before the four identifier
                        // keys are removed, so the subject's own data keeps them. The payload then
                        // receives another copy of the result.
                        if (anonymise) {
                            val modifiableData = HashMap(subjectData)
                            modifiableData.remove("uid")
                            modifiableData.remove("duid")
                            modifiableData.remove("tnuid")
                            modifiableData.remove("ip")
                            subjectData = modifiableData
                        }
                        payload.setMap(HashMap(subjectData))
                    }

                    payload.put("p", tracker.platform.value)

                    if (event.isPrimitive) {
                        payload.put("e", event.name)
                    } else {
                        payload.put("e", "ue")
                    }

                    // Listeners are gathered under the registry's monitor: first those registered
                    // for this event's schema, then those under "*". A listener present in both
                    // lists is therefore called twice. Listeners without an entry in
                    // keysByListener are skipped.
                    val engine = tracker.registry
                    synchronized(engine) {
                        val listenerList = LinkedList<MeterListener>()
                        val schemaListeners = engine.listenersBySchema[event.schema]
                        if (schemaListeners != null) {
                            listenerList.addAll(schemaListeners)
                        }
                        val wildcardListeners = engine.listenersBySchema["*"]
                        if (wildcardListeners != null) {
                            listenerList.addAll(wildcardListeners)
                        }

                        for (listener in listenerList) {
                            val rawKey = engine.keysByListener[listener]
                            if (rawKey == null) {
                                continue
                            }

                            var result: EventResult? = null
                            val resolver = event.state.find(rawKey)
                            if (resolver != null) {
                                result = resolver.resolve()
                            }

                            val eventData = listener.attributesFor(event, result)
                            if (eventData != null) {
                                for ((key, value) in eventData) {
                                    // Existing payload keys are never overwritten, so the first
                                    // listener to supply a key wins. Example: if the payload
                                    // already has "a"=1 and a listener returns "a"=2 and "b"=3,
                                    // only "b"=3 is added.
                                    if (event.payload()[key] == null) {
                                        event.payload()[key] = value
                                    }
                                }
                            }
                        }
                    }

                    // Contexts and global contexts are applied only after listener attributes are
                    // merged and before the body and contexts are written into the payload below.
                    tracker.applyContexts(event)
                    tracker.applyGlobalContexts(event)

                    val base64 = tracker.base64Encoded

                    // Primitive events copy their fields straight into the payload. Other events
                    // are wrapped in an unstruct-event envelope and added as JSON with the base64
                    // flag and the key names "ue_px" and "ue_pr". A non-primitive event with no
                    // schema gets no body at all.
                    if (event.isPrimitive) {
                        payload.setMap(event.payload())
                    } else {
                        val identifier = event.schema
                        if (identifier != null) {
                            val unstruct = SchemaPayload(identifier, event.payload())
                            val json = HashMap<String, Any?>()
                            json["schema"] = "iglu:com.snowplowanalytics.snowplow/unstruct_event/jsonschema/1-0-0"
                            json["data"] = unstruct.data
                            payload.addJson(json, base64, "ue_px", "ue_pr")
                        }
                    }

                    val base642 = tracker.base64Encoded
                    // Contexts are written only when the event has at least one. The data of every
                    // context is collected into a single contexts envelope and added with the keys
                    // "cx" and "co".
                    if ((event.contexts() as ArrayList<SchemaPayload>).isNotEmpty()) {
                        val contexts = LinkedList<Any?>()
                        for (context in event.contexts() as ArrayList<SchemaPayload>) {
                            contexts.add(context.data)
                        }
                        val contextsEvent = SchemaPayload("iglu:com.snowplowanalytics.snowplow/contexts/jsonschema/1-0-1", contexts)
                        val json = contextsEvent.data
                        payload.addJson(json, base642, "cx", "co")
                    }

                    // A payload rejected by the registry's accepts check is dropped. For accepted
                    // non-primitive events, the URL and referrer come from one of two places: the
                    // payload of a deep-link event, or the first ScreenViewEvent among the
                    // contexts of a screen-view event. They are stored encoded under "url" and
                    // "refr".
                    if (!tracker.registry.accepts(event)) {
                        payload = null
                    } else if (!event.isPrimitive) {
                        var url: String? = null
                        var referrer: String? = null

                        if (event.schema == "iglu:com.snowplowanalytics.mobile/deep_link_received/jsonschema/1-0-0") {
                            url = event.payload()["url"] as? String
                            referrer = event.payload()["referrer"] as? String
                        } else if (event.schema == "iglu:com.snowplowanalytics.mobile/screen_view/jsonschema/1-0-0") {
                            val screenViewEvent = (event.contexts() as ArrayList<*>).find { it is ScreenViewEvent }
                            if (screenViewEvent != null) {
                                val screenEvent = screenViewEvent as ScreenViewEvent
                                url = screenEvent.properties["url"] as? String
                                referrer = screenEvent.properties["referrer"] as? String
                            }
                        }

                        if (url != null) {
                            payload?.put("url", UrlUtils.encode(url))
                        }
                        if (referrer != null) {
                            payload?.put("refr", UrlUtils.encode(referrer))
                        }
                    }

                    // Accepted payloads are not stored here. A kind-23 task carrying the emitter
                    // and payload is handed to EmitterExecutor, and afterTrack runs once that task
                    // is handed over.
                    if (payload != null) {
                        Logger.verbose("n", "Adding new payload to event storage: %s", payload)
                        val emitter = tracker.emitter
                        EmitterExecutor.execute(false, emitter.tag, TaskRunnable(emitter, payload
                            , 23))
                        tracker.registry.afterTrack(event)
                    } else {
                        Logger.debug("n", "Event not tracked due to filtering: %s", event.eventId)
                    }
                }
            }
            7 -> {
                val state = target as PlayerState
                val builder = argument as ResultBuilder
                // The builder handles only states that have not been released.
                if (!state.isReleased) {
                    builder.handle(state)
                }
            }
            8 -> {
                // Connects a player controller to a session. The controller and callback are
                // stored on the session, and a ControllerListener is added to the player's engine
                // dispatcher. The legacy media session is then connected and set active; a
                // RemoteException from connect is only logged, so activation continues. Any item
                // found in the compat session's items list aborts with the exception built by
                // StringUtils.errorForNext. Finally, the session's last state and info are
                // refreshed from the player.
                val session = target as PlayerSession
                val player = argument as PlayerController
                val mediaSession = session.legacySession
                session.controller = player
                val sessionCallback = PlayerSessionCallback(session, player)
                player.checkAccess()
                val engine = player.engine
                val controllerListener = ControllerListener(player, sessionCallback)
                engine.dispatcher.add(controllerListener)
                session.callback = sessionCallback
                try {
                    mediaSession.stub.connect(0, player)
                } catch (exception: RemoteException) {
                    FeatureFlagLambda.log("MediaSessionImpl", "Exception in using media1 API", exception)
                }

                val compat = mediaSession.compat
                val holder = compat.holder as MediaSessionHolder
                val mediaHolder = holder.session
                mediaHolder.setActive(true)

                // Any pending item here is unexpected.
                val iterator = (compat.items as ArrayList<*>).iterator()
                if (iterator.hasNext()) {
                    throw StringUtils.errorForNext(iterator)
                }

                session.lastState = player.currentState()
                session.update(player.currentInfo())
            }
            9 -> {
                // Attaches a LifecycleDispatch wrapping the back dispatcher and owner to the
                // owner's lifecycle. Each run adds another observer.
                val owner = target as LifecycleHost
                val observer = argument as BackDispatcher
                owner.lifecycle.addObserver(LifecycleDispatch(observer, owner, 0))
            }
            10 -> {
                // Kinds 10, 11 and 12 each forward one media-metrics event to the reporter's
                // static helper for its type: network events, playback errors and playback states.
                val reporter = target as MediaMetricsReporter
                val networkEvent = argument as NetworkEvent
                MediaMetricsReporter.reportNetworkEvent(reporter, networkEvent)
            }
            11 -> {
                val reporter = target as MediaMetricsReporter
                val errorEvent = argument as PlaybackErrorEvent
                MediaMetricsReporter.reportPlaybackError(reporter, errorEvent)
            }
            12 -> {
                val reporter = target as MediaMetricsReporter
                val stateEvent = argument as PlaybackStateEvent
                MediaMetricsReporter.reportPlaybackState(reporter, stateEvent)
            }
            13 -> {
                // Updates the store for the channel string, always passing false as the flag.
                val store = target as SortingStore
                val channel = argument as String
                store.update(channel, false)
            }
            14 -> {
                val engine = target as SortingEngine
                val registry = argument as MeterRegistry
                engine.register(registry)
            }
            15 -> {
                // Kind 15 runs storeValue with a sorting engine as target and a channel string as
                // argument.
                storeValue()
            }
            16 -> {
                val handler = target as AuthHandler
                val intent = argument as Intent
                handler.handle(intent)
            }
            17 -> {
                // The cause may be null; it is passed to cancel unchanged.
                val continuation = target as ContinuationHandle
                val cause = argument as CancellationCause?
                continuation.cancel(cause)
            }
            18 -> {
                // Writes the list into the repository's store under the repository's key. The key
                // must be a String and the store a SyncStore, or the casts fail.
                val repository = target as SyncRepository
                val newValue = argument as List<*>
                val key = repository.key as String
                val store = repository.store as SyncStore
                store.put(key, newValue)
            }
            19 -> {
                // Opens the shared preferences lazily, only when none are held yet and a context
                // is given. A null context leaves prefs null, so a later run can still set them.
                val prefsHolder = target as PerfPrefsHolder
                val context = argument as Context?
                if (prefsHolder.prefs == null && context != null) {
                    prefsHolder.prefs = context.getSharedPreferences("FirebasePerfSharedPrefs", 0)
                }
            }
            20 -> {
                // Builds the trace record from the event and logs it through the trace's transport
                // manager with the FOREGROUND_BACKGROUND process state.
                val appStartTrace = target as AppStartTrace
                val perfEvent = argument as PerfEvent
                val metric = perfEvent.build()
                appStartTrace.transportManager.log(metric as TraceRecord?,
                    ProcessState.FOREGROUND_BACKGROUND)
            }
            21 -> {
                // Records the entry's key and value into the counter registry.
                val counterMap = target as CounterRegistry
                val entry = argument as CounterEntry
                val key = entry.key
                val value = entry.value
                counterMap.record(key, value)
            }
            22 -> {
                // The lock is released in finally, so it is freed even when the block throws; the
                // exception still propagates to the caller.
                val block = target as Runnable
                val lock = argument as LockHandle
                try {
                    block.run()
                } finally {
                    lock.release()
                }
            }
            23 -> {
                enqueueEvent()
            }
            24 -> {
                // Any Throwable from the block, errors included, goes to the callback instead of
                // propagating, so the running thread never sees it.
                val block = target as Runnable
                val callback = argument as AuthCallback
                try {
                    block.run()
                } catch (throwable: Throwable) {
                    callback.onError(throwable)
                }
            }
            25 -> {
                val context = target as Context
                val comicHandler = argument as ComicHandler
                // The audio manager is stored in the static AudioFocusHelper field before the
                // handler is told it is ready, so onAudioManagerReady can already read it.
                AudioFocusHelper.audioManager = context.getSystemService("audio") as AudioManager
                comicHandler.onAudioManagerReady()
            }
            26 -> {
                // Kind 26 provides a one-time result; running it twice for the same result throws.
                provideResult()
            }
            27 -> {
                // Kind 27 adds one value to a pending-results list, buffered or resolved depending
                // on whether values exists yet.
                addPendingResult()
            }
            else -> {
                // Every kind not matched above lands here, negatives included.
                val consumer = target as EventConsumer
                consumer.accept(argument as ConsumerEvent)
            }
        }
    }

}
