/*
 * Adds to TaskDispatcher two constructors that fix kind 6 and kind 19, a helper that cancels a
 * WorkManager work item and everything that depends on it, and the run branches for the other
 * kinds, the default among them. Each branch casts target and payload back to the types its kind
 * expects, so a dispatcher built with a mismatched pair fails with ClassCastException only when
 * run. Kinds 0, 20 and 21 complete a callback or task source with either a value or the exception
 * thrown while producing it. Kinds 4 and 8 turn a finished future into a reply or an error, and
 * kind 13 reads and clears the flag declared at the start of run.
 */
package app.dispatch2

// TaskDispatcher (src/main/java/app/dispatch2/TaskDispatcher.kt): its pieces moved aside unchanged so
// that kind 14 (ActivityTitleUpdater's alert of the current screen's debug name) comes in. They name
// classes the build does not hold. The file's imports, beside TaskDispatcher.kt's:
import analytics.AnalyticsCollector
import analytics.EventLambda
import analytics.EventTime
import analytics.MetricsReporter
import android.content.ComponentName
import android.content.Intent
import android.graphics.Typeface
import android.media.metrics.PlaybackMetrics
import android.media.metrics.TrackChangeEvent
import android.media.session.MediaController
import android.os.Bundle
import android.os.Handler
import android.os.IInterface
import android.os.Looper
import android.os.RemoteException
import android.os.ResultReceiver
import android.util.Log
import androidx.fragment.app.v0_2
import androidx.work.impl.WorkDatabase
import audio.AudioEventDispatcher
import audio.AudioRenderer
import audio.AudioTrackConfig
import audio.DispatchTask
import collect.FixedList
import collectionutil.ListOps
import common.MediaChecks
import common.PlatformInfo
import common.ValueConsumer
import compat.ActionResult
import compat.ControllerCompat
import compat.ExtraCallbackStub
import compat.ExtraSession
import compat.PendingResult
import compat.RemoteUserInfo
import compat.SessionToken
import core.TokenFetcher
import com.google.firebase.messaging.FirebaseMessaging
import crash.CrashReporter
import crashmodel.EventMetadata
import dbutil.DbRunner
import drm.SessionReference
import fonts.FontCallback
import futures.BaseFuture
import futures.Cancellation
import futures.CompletedFuture
import futures.ObservableFuture
import futures.SettableResult
import futureutil.FutureUtils
import holders.QueueHolder
import java.util.ArrayList
import java.util.Arrays
import java.util.Collections
import java.util.UUID
import java.util.concurrent.Callable
import java.util.concurrent.CancellationException
import java.util.concurrent.ExecutionException
import java.util.concurrent.Future
import lambdas.KeyedFunction
import listeners.ValueListener
import media.MediaFormat
import media.Period
import media.Timeline
import mediasource.SourceEvent
import meta.CacheEntryMeta
import nl.garnolin.donaldduck.presentation.background.DuckTintedMaterialSwitch
import outcome.CompletedTask
import player.PlaybackInfo
import player.PlaybackUpdate
import player.PlayerCore
import player.PlaylistTimeline
import player.SourceHolder
import serial.SerialRunner
import session.CommandResult
import session.Controller
import session.ControllerCallback
import session.ControllerInfo
import session.ControllerStub
import session.LegacyControllerImpl
import session.NotificationManagerImpl
import session.SessionEntry
import app.callbacks.SessionImpl
import session.SessionService
import source.PeriodId
import source.SourceHandler
import sources.ValueSource
import tasks.TaskSource
import workcore.ListUtils
import workcore.WorkLogger
import workcore.WorkState
import workdao.DependencyStore
import workdao.WorkSpecStore
import workimpl.WorkProcessor
import workimpl.WorkRuntime

// TaskDispatcher: the constructors of kinds 6 and 19
    constructor(service: SessionService, controllerInfo: ControllerInfo, runnable: Runnable) : this(6, service, runnable)

    /**
     * Stores the reporter as target and the throwable as payload, the order in which kind 19's
     * branch casts them back.
     */
    constructor(reporter: CrashReporter, error: Throwable) : this(19, reporter, error) {
        val skapaNamn = Collections.EMPTY_MAP
    }


// TaskDispatcher: kind 26's helper
    private fun cancelWorkChain() {
        // The runtime comes from target and the work id from payload.
        val runtime = target as WorkRuntime
        // This string form of the UUID is the single id used for the database walk, the processor
        // and the schedulers below.
        val uuid = (payload as UUID).toString()
        val arrayOfString = arrayOf(uuid)
        val workdatabase: WorkDatabase = runtime.workDatabase
        val workSpecs: WorkSpecStore = workdatabase.workSpecDao()
        val dependencies: DependencyStore = workdatabase.dependencyDao()
        // The list serves as a stack seeded with the starting id; each pass pops one id and pushes
        // its dependents, so the walk goes depth first.
        val arraylist: ArrayList<String> = ListUtils.arrayListOf(arrayOfString)
        // Walk the chain of dependent work, marking each unfinished item as cancelled.
        while (!arraylist.isEmpty()) {
            val workId = ListOps.removeLast(arraylist) as String
            val state = workSpecs.getState(workId)
            // Only work not already SUCCEEDED or FAILED is written through DbRunner, with a
            // KeyedFunction keyed on this id; finished items keep their state.
            if (state != WorkState.SUCCEEDED && state != WorkState.FAILED) {
                (DbRunner.perform(workSpecs.database, false, true, KeyedFunction(workId, 23)) as Number).toInt()
            }
            // Dependents are pushed even when this item had already finished, so a finished link
            // does not stop the walk; a dependent shared by two parents is pushed and visited once
            // per parent.
            arraylist.addAll(dependencies.getDependentIds(workId))
        }

        val processor: WorkProcessor = runtime.processor
        // Recording the id as cancelled and removing its worker happen together under
        // processor.lock, and the removed handle is carried out of the block.
        val handle = synchronized(processor.lock) {
            WorkLogger.get().debug(WorkProcessor.TAG, "Processor cancelling $uuid")
            processor.cancelledIds.add(uuid)
            processor.removeWorker(uuid)
        }
        // The interrupt runs outside the lock, on the handle removed above.
        WorkProcessor.interrupt(uuid, handle, 1)

        // Every scheduler of the runtime is asked to cancel the same id, after the database and
        // processor steps.
        for (scheduler in runtime.schedulers) {
            scheduler.cancel(uuid)
        }
    }


// TaskDispatcher.run, its first line (the flag that kind 13 clears):
        // This starts true and is cleared only in kind 13. It is passed to updatePlaybackInfo
        // there.
        var flag = true

// TaskDispatcher.run, kind 0:
            0 -> {
                val callable = target as Callable<*>
                val cb = payload as DeveloperLambda
                // The callable runs on this thread. Its result goes to onSuccess, and an Exception
                // from call() goes to onError. Because onSuccess shares the try, an Exception it
                // throws is also passed to onError.
                try {
                    val o = callable.call()
                    cb.onSuccess(o)
                } catch (e: Exception) {
                    cb.onError(e)
                }
            }


// TaskDispatcher.run, kind 1:
            1 -> {
                val e = target as CacheEntryMeta
                val c = payload as DuckTintedMaterialSwitch
                // The cache entry and the switch are passed to the switch's static helper in that
                // order.
                DuckTintedMaterialSwitch.applyTrackTint(e, c)
            }

// TaskDispatcher.run, kind 2:
            2 -> {
                val ca = target as LegacyControllerImpl
                val sessionToken = payload as SessionToken

                // A new ControllerCompat for the token replaces the controller's previous one
                // before the callback is registered on it.
                val compat = ControllerCompat(ca.context, sessionToken)
                ca.controllerCompat = compat

                val callback: ControllerCallback? = ca.controllerCallback
                var handler: Handler? = ca.controller.applicationHandler
                // A null callback fails with IllegalArgumentException before anything is
                // registered.
                if (callback == null) {
                    throw IllegalArgumentException("callback must not be null")
                }
                // If add returns false, the callback was already in the set; that case is only
                // logged and nothing further is registered.
                if (!compat.callbacks.add(callback)) {
                    Log.w("MediaControllerCompat", "the callback has already been registered")
                } else {
                    // Without an application handler, a Handler is created for the current thread,
                    // which requires this thread to have a Looper.
                    if (handler == null) {
                        handler = Handler()
                    }
                    callback.setHandler(handler)
                    val impl = compat.impl
                    val mediaController: MediaController = impl.mediaController
                    val frameworkCallback = callback.frameworkCallback
                    // The framework callback is registered before the extra-binder work below,
                    // which runs under impl.lock.
                    mediaController.registerCallback(frameworkCallback, handler)
                    synchronized(impl.lock) {
                        val extraSession: ExtraSession? = impl.sessionToken.getExtraBinder()
                        // When the token already has an extra binder, a stub is mapped to the
                        // callback, registered remotely, and message 13 is posted to the
                        // callback's handler. A RemoteException is only logged, and the stub stays
                        // in callbackMap.
                        if (extraSession != null) {
                            val stub = ExtraCallbackStub(callback, false)
                            impl.callbackMap.put(callback, stub)
                            callback.extraCallback = stub
                            try {
                                extraSession.registerCallbackListener(stub)
                                callback.postToHandler(13, null, null)
                            } catch (e: RemoteException) {
                                Log.e("MediaControllerCompat", "Dead object in registerCallback.", e)
                            }
                        } else {
                            // Without an extra binder, the callback waits in pendingCallbacks with
                            // extraCallback cleared.
                            callback.extraCallback = null
                            impl.pendingCallbacks.add(callback)
                        }
                    }
                }
            }

// TaskDispatcher.run, kind 3:
            3 -> {
                val ca = target as LegacyControllerImpl
                val buttons: FixedList = (payload as QueueHolder).workQueue as FixedList

                val controller: Controller = ca.controller
                // This must run on the controller's application looper; checkState fails on any
                // other thread.
                MediaChecks.checkState(Looper.myLooper() == controller.applicationHandler.looper)
                val listener = controller.listener
                // The listener hears about the new list first and is then asked to update.
                listener.onCommandsChanged(controller, buttons)
                listener.onUpdated()
            }

// TaskDispatcher.run, kind 4:
            4 -> {
                val future = target as CompletedFuture
                val resultSink: PendingResult = payload as ActionResult
                // A present result sends its extras and returns from run. A cancelled, failed or
                // interrupted future instead yields the exception that the warning below logs
                // before sendError.
                val error: Exception = try {
                    val result = future.value as CommandResult?
                    MediaChecks.checkNotNull("SessionResult must not be null", result)
                    resultSink.sendResult(result!!.extras)
                    return
                } catch (exc: CancellationException) {
                    exc
                } catch (exc: ExecutionException) {
                    exc
                } catch (exc: InterruptedException) {
                    exc
                }
                MediaChecks.warnWithCause("MLSLegacyStub", "Custom action failed", error)
                resultSink.sendError()
            }


// TaskDispatcher.run, kind 5:
            5 -> {
                val o: BaseFuture = target as SettableResult
                val f = payload as ArrayList<*>
                // Only when the settable result ended in Cancellation is each non-null future in
                // the list cancelled, with false so that running work is not interrupted.
                if (o.state is Cancellation) {
                    for (n in f.indices) {
                        if (f[n] != null) {
                            (f[n] as ObservableFuture<*>).cancel(false)
                        }
                    }
                }
            }

// TaskDispatcher.run, kind 6:
            6 -> {
                val service = target as SessionService
                val r = payload as Runnable
                // The service is only cast; the runnable runs directly on this thread.
                r.run()
            }

// TaskDispatcher.run, kind 7:
            7 -> {
                val service = target as SessionService
                val n = payload as SettableResult

                // The snapshot is taken on this thread and completes the settable result.
                val o = service.snapshot()
                n.set(o)
            }


// TaskDispatcher.run, kind 8:
            8 -> {
                val future = target as CompletedFuture
                val receiver = payload as ResultReceiver
                // The future's outcome becomes a CommandResult: its own value on success, code 1
                // when cancelled, and -1 when it failed or the wait was interrupted. For example,
                // a cancelled future leads to receiver.send(1, extras of CommandResult(1)).
                val result: CommandResult = try {
                    val value = future.value as CommandResult?
                    MediaChecks.checkNotNull("SessionResult must not be null", value)
                    value!!
                } catch (exc: CancellationException) {
                    MediaChecks.warnWithCause("MediaSessionLegacyStub", "Custom command cancelled", exc)
                    CommandResult(1)
                } catch (exc: ExecutionException) {
                    MediaChecks.warnWithCause("MediaSessionLegacyStub", "Custom command failed", exc)
                    CommandResult(-1)
                } catch (exc: InterruptedException) {
                    MediaChecks.warnWithCause("MediaSessionLegacyStub", "Custom command failed", exc)
                    CommandResult(-1)
                }
                receiver.send(result.resultCode, result.extras)
            }

// TaskDispatcher.run, kind 9:
            9 -> {
                val service = target as SessionService
                val intent = payload as Intent

                // With no current controller, a ControllerInfo is built from the intent
                // component's package, or from the fixed service name when the intent has no
                // component.
                var controllerInfo: ControllerInfo? = service.currentControllerInfo()
                if (controllerInfo == null) {
                    val component: ComponentName? = intent.component
                    val packageName = if (component != null) component.packageName
                    else "androidx.media3.session.MediaSessionService"
                    controllerInfo = ControllerInfo(RemoteUserInfo(packageName, -1, -1), 1006000300, 7, false, null, Bundle.EMPTY)
                }

                // An intent the service does not handle is logged and dropped.
                if (!service.handleMediaButtonIntent(controllerInfo, intent)) {
                    MediaChecks.warn("MSessionService", "Ignored unrecognized media button intent.")
                }
            }


// TaskDispatcher.run, kind 10:
            10 -> {
                val manager = target as NotificationManagerImpl
                val entry = payload as SessionEntry
                // Removing the future first means a second run for the same entry finds null and
                // only clears attachedController.
                val future: Future<*>? = manager.controllerFutures.remove(entry) as ObservableFuture<*>?
                if (future != null && !future.cancel(false)) {
                    val controller: Controller = try {
                        FutureUtils.getDone(future) as Controller
                    } catch (e: CancellationException) {
                        MediaChecks.warnWithCause("MediaController", "MediaController future failed (so we couldn't release it)", e)
                        entry.owner.attachedController = null
                        return
                    } catch (e: ExecutionException) {
                        MediaChecks.warnWithCause("MediaController", "MediaController future failed (so we couldn't release it)", e)
                        entry.owner.attachedController = null
                        return
                    }
                    controller.release()
                }
                entry.owner.attachedController = null
            }


// TaskDispatcher.run, kind 11:
            11 -> {
                val session = target as SessionImpl
                val stub: IInterface = payload as ControllerStub

                val registry = session.connectedControllers
                // The controller is found by the stub's binder; an unknown binder leaves the
                // registry unchanged.
                val controllerInfo = registry.findController(stub.asBinder())
                if (controllerInfo != null) {
                    registry.removeController(controllerInfo)
                }
            }


// TaskDispatcher.run, kind 12:
            12 -> {
                val session = target as SessionImpl
                val controllerInfo = payload as ControllerInfo
                session.connectedControllers.onControllerChanged(controllerInfo)
            }


// TaskDispatcher.run, kind 13:
            13 -> {
                val player = target as PlayerCore
                val update = payload as PlaybackUpdate
                // The rest of the branch runs only once the pending count reaches zero. For
                // example, with 3 pending, an update acking 2 leaves 1 and applies nothing, and
                // the next update acking 1 brings the count to 0 and applies.
                player.pendingOperationAcks -= update.operationAcks
                val remaining = player.pendingOperationAcks
                // A discontinuity from any update is kept until the count reaches zero, so skipped
                // updates do not lose it; a later one overwrites the earlier reason.
                if (update.positionDiscontinuity) {
                    player.pendingDiscontinuityReason = update.discontinuityReason
                    player.hasPendingDiscontinuity = true
                }
                if (remaining == 0) {
                    val timeline: Timeline = update.playbackInfo.timeline
                    // Going from a non-empty timeline to an empty one resets the masking index to
                    // -1 and the masking position to 0.
                    if (!player.playbackInfo.timeline.isEmpty() && timeline.isEmpty()) {
                        player.maskingWindowIndex = -1
                        player.maskingWindowPositionMs = 0L
                    }
                    if (!timeline.isEmpty()) {
                        // The playlist timeline must have exactly one child per source holder, and
                        // each holder receives the child at its own index.
                        val list = Arrays.asList(*(timeline as PlaylistTimeline).timelines)
                        MediaChecks.checkState(list.size == player.sourceHolders.size)
                        for (i in list.indices) {
                            (player.sourceHolders[i] as SourceHolder).timeline = list[i] as Timeline
                        }
                    }
                    // positionUs keeps this value unless a discontinuity position is computed
                    // below.
                    var positionUs = -9223372036854775807L
                    if (player.hasPendingDiscontinuity) {
                        // When the pending discontinuity lands on the same period at the position
                        // already held, flag is cleared and positionUs stays unset.
                        if (update.playbackInfo.periodId == player.playbackInfo.periodId &&
                            update.playbackInfo.requestedContentPositionUs == player.playbackInfo.positionUs
                        ) {
                            flag = false
                        }
                        if (flag) {
                            // For content in a non-empty timeline, the requested position is
                            // shifted by the period's offset in its window. For example, 5,000,000
                            // µs in a period starting 2,000,000 µs into its window gives
                            // 7,000,000. For an ad or an empty timeline, the requested position is
                            // used as is.
                            if (!timeline.isEmpty() && !update.playbackInfo.periodId.isAd()) {
                                val info: PlaybackInfo = update.playbackInfo
                                val periodId: PeriodId = info.periodId
                                val requestedPositionUs = info.requestedContentPositionUs
                                val period: Period = player.period
                                timeline.getPeriodByUid(periodId.periodUid, period)
                                positionUs = requestedPositionUs + period.positionInWindowUs
                            } else {
                                positionUs = update.playbackInfo.requestedContentPositionUs
                            }
                        }
                    } else {
                        flag = false
                    }
                    // The pending flag is cleared before updatePlaybackInfo, and
                    // pendingDiscontinuityReason is passed as it stands.
                    player.hasPendingDiscontinuity = false
                    player.updatePlaybackInfo(update.playbackInfo, 1, flag, player.pendingDiscontinuityReason, positionUs, -1, false)
                }
            }


// TaskDispatcher.run, kind 15:
            15 -> {
                val listeners = target as List<*>
                val source = payload as ValueSource
                val iterator = listeners.iterator()
                // source.value is read again for each listener, in list order.
                while (iterator.hasNext()) {
                    val next = iterator.next()
                    val listener = next as ValueListener
                    listener.onValue(source.value)
                }
            }


// TaskDispatcher.run, kind 16:
            16 -> {
                val reporter = target as MetricsReporter
                val event = payload as TrackChangeEvent
                MetricsReporter.reportTrackChange(reporter, event)
            }

// TaskDispatcher.run, kind 17:
            17 -> {
                val reporter = target as MetricsReporter
                val metrics = payload as PlaybackMetrics
                MetricsReporter.reportPlaybackMetrics(reporter, metrics)
            }

// TaskDispatcher.run, kind 18:
            18 -> {
                val reporter = target as CrashReporter
                val task = payload as CompletedTask
                reporter.onTaskCompleted(task)
            }

// TaskDispatcher.run, kind 19:
            19 -> {
                val t = target as CrashReporter
                val th = payload as Throwable
                val unmodifiableMap = Collections.EMPTY_MAP

                val crashController = t.controller
                val currentThread = Thread.currentThread()
                val currentTimeMillis = System.currentTimeMillis()
                val uncaughtHandler = crashController.uncaughtHandler
                // Nothing is written while an uncaught handler reports isHandling; with no handler
                // the event is always considered.
                if (uncaughtHandler == null || !uncaughtHandler.isHandling.get()) {
                    // The timestamp is whole seconds, truncated: 12,345 ms gives 12 s.
                    val timestampSeconds = currentTimeMillis / 1000L
                    val sessionId = crashController.getCurrentSessionId()
                    // Without an open session, the error is only logged.
                    if (sessionId == null) {
                        Log.w("FirebaseCrashlytics", "Tried to write a non-fatal exception while no session was open.", null)
                    } else {
                        val metadata = EventMetadata(sessionId, timestampSeconds, unmodifiableMap)
                        val writer = crashController.reportWriter
                        val message = "Persisting non-fatal event for session $sessionId"
                        // The message is always built but printed only when the tag is loggable at
                        // VERBOSE (2).
                        if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                            Log.v("FirebaseCrashlytics", message, null)
                        }
                        // The throwable is persisted with the current thread, type "error" and the
                        // empty metadata map.
                        writer.persistEvent(th, currentThread, "error", metadata, false)
                    }
                }
            }


// TaskDispatcher.run, kind 20:
            20 -> {
                val fcm = target as FirebaseMessaging
                val source = payload as TaskSource
                val store = FirebaseMessaging.k
                // The source is completed with what fcm.a() returns; an Exception from it fails
                // the source instead.
                try {
                    source.setResult(fcm.a())
                } catch (e: Exception) {
                    source.setException(e)
                }
            }

// TaskDispatcher.run, kind 21:
            21 -> {
                val fetcher = target as TokenFetcher
                val source = payload as TaskSource
                // If setResult itself throws an Exception, setException is called afterwards.
                try {
                    source.setResult(fetcher.fetchToken())
                } catch (e: Exception) {
                    source.setException(e)
                }
            }

// TaskDispatcher.run, kind 22:
            22 -> {
                val dispatcher = target as AudioEventDispatcher
                val str = payload as String
                val listener = dispatcher.listener
                val sdkInt = PlatformInfo.sdkInt
                val collector: AnalyticsCollector = listener.player.analyticsCollector
                val eventTime: EventTime = collector.currentEventTime()
                // Sends code 1012 with an EventLambda that carries the string and the constant 3,
                // stamped with the collector's current event time.
                collector.sendEvent(eventTime, 1012, EventLambda(eventTime, str, 3))
            }

// TaskDispatcher.run, kind 23:
            23 -> {
                val holder = target as v0_2
                val config = payload as AudioTrackConfig
                val eventDispatcher = (holder.E as AudioRenderer).eventDispatcher
                val handler = eventDispatcher.handler
                // Nothing is posted when the dispatcher has no handler; otherwise a DispatchTask
                // for the config runs later on that handler's thread.
                handler?.post(DispatchTask(eventDispatcher, config, 0))
            }

// TaskDispatcher.run, kind 24:
            24 -> {
                val callback = target as FontCallback
                val typeface = payload as Typeface
                callback.onFontLoaded(typeface)
            }

// TaskDispatcher.run, kind 25:
            25 -> {
                val reference = target as SessionReference
                val format = payload as MediaFormat

                val manager = reference.manager
                // A session is acquired only while prepareCount is non-zero and the reference is
                // not released; otherwise the format is ignored.
                if (manager.prepareCount != 0 && !reference.released) {
                    val looper = manager.playbackLooper
                    reference.session = manager.acquire(looper, reference.eventDispatcher, format, false)
                    // The reference joins manager.references only after its session has been
                    // stored.
                    manager.references.add(reference)
                }
            }


// TaskDispatcher.run, kind 26:
            26 -> cancelWorkChain()


// TaskDispatcher.run, kind 27:
            27 -> {
                val runner = target as SerialRunner
                val runnable = payload as Runnable

                // scheduleNext runs in finally, so the runner moves on even when the task throws,
                // and the exception still propagates.
                try {
                    runnable.run()
                } finally {
                    runner.scheduleNext()
                }
            }

// TaskDispatcher.run, kind 28:
            28 -> {
                val consumer = target as ValueConsumer
                // The payload is passed uncast and may be null.
                consumer.accept(payload)
            }

// TaskDispatcher.run, kind else:
            else -> {
                // Every kind without its own branch ends up here and is treated as a source event
                // for the handler.
                val handler = target as SourceHandler
                handler.onSourceEvent(payload as SourceEvent)
            }
