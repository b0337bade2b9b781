/*
 * Wraps one of several background jobs in a Runnable with three untyped slots and a kind that run
 * dispatches on. The jobs are attaching a notification controller to a media session, loading an
 * emoji font, forwarding to performance session and gauge managers, wrapping trace or network
 * records into metric records, taking delivery of a built controller, logging a personalization
 * choice once per key, and starting and finishing a work item. The work path is split in two. The
 * fallback branch looks up the WorkSpec, registers a WorkerRunner and its start tokens under the
 * processor lock, and attaches a kind-8 task to the worker's future on the serial executor. Kind 8
 * then removes that runner and notifies the processor's listeners.
 */
package app.callbacks

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import app.analytics.AnalyticsBridge
import app.analytics.AnalyticsBridgeImpl
import app.bitmaps.ApplicationHelper
import app.coroutines.LambdaTask
import app.emoji.FontLoaderConfig
import app.error.ExceptionLogger
import app.executor.SerialTaskExecutor
import app.fonts.FontLoader
import app.fonts.FontRequestLoader
import app.fonts.LoadCallback
import app.futurebridge.FutureHandle
import app.futurekit.FutureBuilders
import app.lazy.TaggedHolder
import app.inject.DependencyProvider
import app.jobs.CoroutineLauncher
import app.jobs.WorkerDispatcher
import androidx.work.impl.model.WorkSpec
import app.pairs.PairHolder
import app.perfmetrics.AppState
import app.perfmetrics.MetricRecord
import app.perfmetrics.NetworkRecord
import app.perfmetrics.TraceRecord
import app.perfsession.SessionSnapshot
import app.perftransport.MetricsDispatcher
import app.personalization.Personalization
import app.player.AudioServiceClient
import app.receivers.ControllerReceiver
import app.remoteconfig.ConfigSnapshot
import app.support.CollectionFactory
import app.support.Logger
import app.sync.SyncRepository
import app.tasks.DelegatingRunnable
import app.ui.NavigationHelper
import app.util.LooperUtils
import app.workprocessing.ExecutionCallback
import app.workprocessing.StartToken
import app.workprocessing.WorkProcessor
import app.workprocessing.WorkSpecLookup
import app.workprocessing.WorkerLambda
import app.workprocessing.WorkerRunner
import app.workspec.WorkSpecIds
import com.google.firebase.perf.session.SessionManager
import com.google.firebase.perf.session.gauges.GaugeManager
import nl.garnolin.mcdpg.amalia.player.audio.error.crashlytics.AudioPlayerCrashlyticsThrowable
import nl.garnolin.mcdpg.amalia.player.audio.player.audio.service.AmaliaAudioPlayerService
import ui.TypedDelegate
import v2.ResultUtils
import java.util.concurrent.ExecutionException
import java.util.concurrent.ThreadPoolExecutor

/**
 * The roles of first, second and third depend on kind. Any kind other than 0 to 8 is treated as a
 * work start request.
 */
class TaskRunner(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val kind: Int,
) : Runnable {

    /**
     * Each guard that fails returns quietly: a missing analytics bridge, empty metadata, empty
     * config values, no entry for the key, or an empty choiceId.
     */
    private fun recordPersonalization() {
        val personalization = first as Personalization
        val key = second as String
        val config = third as ConfigSnapshot
        val holder = personalization.holder
        val bridge = (holder.primary as DependencyProvider).get() as AnalyticsBridge?
        if (bridge != null) {
            val metadata = config.personalizationMetadata
            if (metadata.length() >= 1) {
                val values = config.configValues
                if (values.length() >= 1) {
                    val entry = metadata.optJSONObject(key)
                    if (entry != null) {
                        val choiceId = entry.optString("choiceId")
                        if (choiceId.isNotEmpty()) {
                            @Suppress("UNCHECKED_CAST")
                            val assignments = holder.secondary as MutableMap<String, String>
                            // The check and the store sit in one block on the shared map, so two
                            // threads with the same key and choice log it once. For example, key k
                            // with c1 logs and stores c1, a repeat of c1 returns, and a later c2
                            // overwrites and logs again.
                            synchronized(assignments) {
                                // Each choice is reported only once per key.
                                if (choiceId == assignments[key]) {
                                    return
                                }
                                assignments[key] = choiceId
                            }
                            val bundle = Bundle()
                            bundle.putString("arm_key", key)
                            bundle.putString("arm_value", values.optString(key))
                            bundle.putString("personalization_id", entry.optString("personalizationId"))
                            // A missing armIndex is reported as -1. The optString calls fall back
                            // to the default from the standard JSON library.
                            bundle.putInt("arm_index", entry.optInt("armIndex", -1))
                            bundle.putString("group", entry.optString("group"))
                            val analytics = bridge as AnalyticsBridgeImpl
                            analytics.logEvent("fp", "personalization_assignment", bundle)
                            val choiceBundle = Bundle()
                            choiceBundle.putString("_fpid", choiceId)
                            // A second, smaller event carries only the choice id.
                            analytics.logEvent("fp", "_fpc", choiceBundle)
                            return
                        }
                    }
                }
            }
        }
    }

    /**
     * Kind 8 runs after a worker's future completes. get may still block or throw, and either
     * exception leaves reschedule at its default of true.
     */
    private fun finishWork() {
        val processor = first as WorkProcessor
        val future = second as FutureHandle
        val runner = third as WorkerRunner

        var reschedule = true
        try {
            reschedule = future.future.get() as Boolean
        } catch (e: InterruptedException) {
            // Without a result the work stays marked for rescheduling.
        } catch (e: ExecutionException) {
            // Without a result the work stays marked for rescheduling.
        }
        // Taking the same lock as the start branch means this cleanup cannot run until
        // registration there has finished, even if the future completed at once.
        synchronized(processor.lock) {
            val id = WorkSpecIds.generationalIdOf(runner.workSpec)
            val workSpecId = id.workSpecId
            // The entry is removed only if it is still this runner. A newer runner registered
            // under the same id is left in place.
            if (processor.findWorker(workSpecId) === runner) {
                processor.removeWorker(workSpecId)
            }
            Logger.get().debug(
                WorkProcessor.TAG,
                WorkProcessor::class.java.simpleName + " " + workSpecId + " executed; reschedule = " + reschedule
            )

            // Every listener hears the id and the reschedule decision while the lock is still
            // held.
            @Suppress("UNCHECKED_CAST")
            for (callback in processor.listeners as ArrayList<ExecutionCallback>) {
                callback.onExecuted(id, reschedule)
            }
        }
    }

    override fun run() {
        when (this.kind) {
            0 -> {
                val player = this.first as AmaliaAudioPlayerService?
                val playerManager = this.second as NotificationSessionManager
                val session = this.third as MediaSessionHandle
                val impl = session.impl

                val serviceContext = playerManager.service
                val activeControllers = playerManager.controllers
                // A controller is created only once per session. A session already in the map
                // skips straight to the listener assignment.
                if (!activeControllers.containsKey(session)) {
                    val listener = NotificationControllerListener(serviceContext, session)
                    val connectionHints = Bundle()
                    // This connection hint marks the controller as the notification manager's own.
                    connectionHints.putBoolean("androidx.media3.session.MediaNotificationManager", true)
                    val token = impl.sessionToken
                    LooperUtils.ensureLooper()
                    val bundle = Bundle(connectionHints)
                    val sessionMainLooper: Looper = Looper.getMainLooper()
                    val playerHandler = PlayerHandler(sessionMainLooper)
                    // A bitmap loader is supplied only when the session token is a legacy session.
                    val bitmapLoader: TaggedHolder? = if (token.impl.isLegacySession()) {
                        TaggedHolder(9, ApplicationHelper(serviceContext))
                    } else {
                        null
                    }
                    val controller = EmptyMap(
                        serviceContext,
                        token,
                        bundle,
                        listener,
                        sessionMainLooper,
                        playerHandler,
                        bitmapLoader,
                    )

                    // Media3's postOrRun runs the init task directly on the main looper's thread,
                    // and posts it to that looper from any other thread.
                    androidx.media3.common.util.Util.postOrRun(
                        Handler(sessionMainLooper),
                        ControllerInitTask(playerHandler, controller, 0),
                    )

                    // The handler is put in the map before its completion listener is attached, so
                    // another call for the same session takes the early path.
                    activeControllers.put(session, playerHandler)
                    playerHandler.addListener(
                        ControllerConnectedTask(playerManager, playerHandler, listener, session, 0),
                        playerManager.mainExecutor,
                    )
                }

                // The session listener is set on every run, whether or not a controller was
                // created.
                impl.sessionListener = TypedDelegate(4, player)
            }

            1 -> {
                val loaderConfig = this.first as FontLoaderConfig
                val callback = this.second as CollectionFactory
                val threadPoolExecutor = this.third as ThreadPoolExecutor
                try {
                    val compat = ResultUtils.createConfig(loaderConfig.context)
                    // A missing font config goes to the same catch block as any other failure.
                    // That block reports to the callback and shuts down the pool, so no idle pool
                    // is left behind.
                    if (compat == null) {
                        throw RuntimeException("EmojiCompat font provider not available on this device.")
                    }
                    val loader = compat.loader as FontLoader
                    (loader as FontRequestLoader).setExecutor(threadPoolExecutor)
                    loader.load(LoadCallback(callback, threadPoolExecutor))
                } catch (throwable: Throwable) {
                    callback.onLoadFailed(throwable)
                    threadPoolExecutor.shutdown()
                }
            }

            2 -> SessionManager.b(this.first as SessionManager?, this.second as Context?, this.third as SessionSnapshot?)

            3 -> GaugeManager.d(this.first as GaugeManager?, this.second as String?, this.third as AppState?)

            4 -> {
                val httpMetricsLogger = this.first as MetricsDispatcher
                val metrics = this.second as TraceRecord?
                val installations = this.third as AppState?
                val builder = MetricRecord.newBuilder()
                // copyOnWrite makes sure the builder owns its instance before the setter writes
                // into it, as protobuf-lite builders require.
                builder.copyOnWrite()
                MetricRecord.setTraceRecord(builder.instance as MetricRecord?, metrics)
                httpMetricsLogger.dispatch(builder, installations)
            }

            5 -> {
                val httpMetricsLogger = this.first as MetricsDispatcher
                val metrics = this.second as NetworkRecord?
                val installations = this.third as AppState?
                val builder = MetricRecord.newBuilder()
                // Same pattern as the trace branch, but it sets a network record.
                builder.copyOnWrite()
                MetricRecord.setNetworkRecord(builder.instance as MetricRecord?, metrics)
                httpMetricsLogger.dispatch(builder, installations)
            }

            6 -> {
                val future = this.first as PlayerHandler
                val receiver = this.second as ControllerReceiver
                val transientController = this.third as AudioServiceClient
                try {
                    // get waits for the controller future. A failure reports code 28 and then logs
                    // the failure, wrapped, through the client's error reporter. Exceptions other
                    // than ExecutionException propagate.
                    val controller = future.get() as EmptyMap
                    receiver.receive(controller)
                } catch (a7: ExecutionException) {
                    if (a7.cause is SecurityException) {
                        NavigationHelper.report(28)
                    } else {
                        NavigationHelper.report(28)
                    }
                    val reporter = transientController.dependencies.errorReporter
                    val amaliaPlayerError = AudioPlayerCrashlyticsThrowable(a7)
                    (reporter as ExceptionLogger).logError(amaliaPlayerError)
                }
            }

            7 -> this.recordPersonalization()

            8 -> this.finishWork()

            else -> {
                val holder = this.first as PairHolder
                val token = this.second as StartToken
                val processor = holder.primary as WorkProcessor
                val workId = token.id
                val workSpecId = workId.workSpecId
                val arrayList = ArrayList<Any?>()
                val database = processor.database
                val lookup = WorkSpecLookup(processor, arrayList, workSpecId)
                // The lookup runs in a database transaction and fills arrayList as it goes; that
                // list is later given to the SyncRepository.
                val workSpec = database.runInTransaction(LambdaTask(27, lookup)) as WorkSpec?
                if (workSpec == null) {
                    Logger.get().warning(WorkProcessor.TAG, "Didn't find WorkSpec for id $workId")
                    (processor.taskExecutor.serialExecutor as SerialTaskExecutor)
                        .execute(DelegatingRunnable(processor, workId, 9))
                } else {
                    synchronized(processor.lock) {
                        // Jeśli aktualny WorkSpec dla konkretnego uruchomienia umieszczony w kolejce
                        // przetwarzania, nie uruchamiaj go ponownie.
                        if (processor.isEnqueued(workSpecId)) {
                            @Suppress("UNCHECKED_CAST")
                            val runs = processor.workRuns[workSpecId] as MutableSet<StartToken>
                            // Only the generation of the first stored token is compared. The same
                            // generation adds this token as another run of the queued work, and a
                            // different generation queues kind 9 instead.
                            if (runs.iterator().next().id.generation == workId.generation) {
                                runs.add(token)
                                Logger.get().debug(
                                    WorkProcessor.TAG,
                                    "Work $workId is already enqueued for processing"
                                )
                            } else {
                                (processor.taskExecutor.serialExecutor as SerialTaskExecutor)
                                    .execute(DelegatingRunnable(processor, workId, 9))
                            }
                            return
                        }
                        // The stored spec's generation differs from the requested id, so this
                        // start is not run and kind 9 is queued.
                        if (workSpec.generation != workId.generation) {
                            (processor.taskExecutor.serialExecutor as SerialTaskExecutor)
                                .execute(DelegatingRunnable(processor, workId, 9))
                            return
                        }
                        val repository = SyncRepository(
                            processor.context,
                            processor.configuration,
                            processor.taskExecutor,
                            processor,
                            processor.database,
                            workSpec,
                            arrayList
                        )
                        val runner = WorkerRunner(repository)
                        // The worker runs on its dispatcher together with a fresh Job, so this
                        // launch has a job of its own.
                        val future = FutureBuilders.launchFuture(
                            (runner.builder.workerDispatcher as WorkerDispatcher).plus(CoroutineLauncher.newJob()),
                            WorkerLambda(runner, null, 1)
                        )
                        // The kind-8 completion task is attached to the future on the serial
                        // executor.
                        val completion = TaskRunner(processor, future, runner, 8)
                        val executor = processor.taskExecutor.serialExecutor as SerialTaskExecutor
                        future.future.addListener(completion, executor)
                        // The runner and a new token set holding only this token are registered
                        // under the lock, which is what the enqueued check above reads.
                        processor.runningWorkers.put(workSpecId, runner)
                        val runs = HashSet<StartToken>()
                        runs.add(token)
                        processor.workRuns.put(workSpecId, runs)
                    }
                    // The start is logged after the lock is released.
                    Logger.get().debug(
                        WorkProcessor.TAG,
                        WorkProcessor::class.java.simpleName + ": processing " + workId
                    )
                }
            }
        }
    }
}
