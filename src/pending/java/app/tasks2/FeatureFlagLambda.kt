/*
 * Runs one of many suspend routines on a single captured object, with the integer kind choosing
 * which routine runs, and returns that routine's result as Any?. Every branch casts the captured
 * object to the type it expects, so a kind paired with the wrong object fails with a
 * ClassCastException. Some branches subscribe to a flow and pass each value to an EventCollector
 * built with a branch-specific code. Others run worker bodies that return
 * ListenableWorker.Result.success(), one-shot setup steps that return Unit, or database reads that
 * map rows or take a query's first emission.
 */
package app.tasks2

import androidx.compose.ui.input.pointer.SuspendingPointerInputModifierNodeImpl
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker
import cleanup.CoilCacheCleaner
import collectors.EventCollector
import collectors.SuspendBlock
import com.google.firebase.crashlytics.FirebaseCrashlytics
import comics.ComicRepository
import comicsdb.ComicDaoImpl
import comicsdb.ComicQuery
import consent.ConsentSync
import database.TransactionRunner
import emitters.BlockFlow
import events.EventRelay
import featureflags.FeatureFlags
import flows.FlowBlock
import io.ktor.client.engine.okhttp.OkHttpEngine
import items.ItemDaoImpl
import items.ItemEntity
import items.ItemQuery
import java.io.Closeable
import jobs.BackgroundTask
import kotlin.time.DurationUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import loading.Loader
import logging.Logging
import messages.MessageObserver
import nl.garnolin.donaldduck.data.logging.LoggingInitializer
import nl.garnolin.donaldduck.data.offline.ExpireFilesUseCase
import nl.garnolin.donaldduck.data.push.subscribe.SubscribePushWorker
import nl.garnolin.donaldduck.data.startup.StartupInitializer
import nl.garnolin.donaldduck.domain.EnableRealTimeUpdatesFromFirebase
import offline.OfflineContentCleaner
import preferences.ConsentPreferences
import privacy.PrivacyConsent
import purge.PurgeBlock
import repository.DataRepository
import app.dispatch8.l_2
import app.dispatch8.u0_2
import state.StateObserver
import status.StatusObserver
import storage.StorageCollector
import storage.StorageObserver
import sync.SyncBlock
import theme.RealTimeUpdatesObserver
import theme.ThemeObserver
import time.Expiry

/**
 * Runs one of several suspend blocks on the object it captured; [kind] selects the block.
 */
class FeatureFlagLambda(private val captured: Any, private val kind: Int) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? {
        // Matching is by value, so the non-numeric order of the branches has no effect, and any
        // kind not listed, including negative values, falls to the else branch.
        return when (kind) {
            21 -> {
                val worker = captured as CoroutineWorker
                // The result of c() is returned unchanged as the result of invoke.
                worker.c()
            }
            20 -> {
                val job = captured as DataRepository
                val dao = job.dao as ItemDaoImpl
                // The query runs through TransactionRunner on the DAO's own database, and each row
                // is converted with DataRepository.toModel; no rows gives an empty list.
                val list = TransactionRunner.run(ItemQuery(dao, null), dao.__db)
                (list as Iterable<ItemEntity>).map { DataRepository.toModel(job, it) }
            }
            19 -> {
                val job = captured as BackgroundTask
                job.execute()
                // Unit is returned explicitly, so this branch yields Unit whatever execute
                // returns.
                Unit
            }
            18 -> {
                val job = captured as u0_2
                job.f()
                Unit
            }
            17 -> {
                val job = captured as l_2
                job.a()
                Unit
            }
            16 -> {
                val job = captured as Loader
                // Unlike the Unit branches, this one returns the value from load.
                job.load()
            }
            15 -> {
                val job = captured as MessageObserver
                val sendEvent = job.bus.messages
                // collect suspends until the message flow completes or the coroutine is cancelled,
                // and hands each message to EventCollector code 8 together with the observer.
                sendEvent.collect(EventCollector(8, job))
            }
            14 -> {
                val job = captured as StartupInitializer
                val authRepository = job.authenticationRepository
                val shouldShow = authRepository.get().isAuthenticated()
                // When the user is not authenticated, this returns Unit from invoke at once and
                // nothing is saved.
                if (!shouldShow) return Unit
                val startupStorage = job.startupStorage
                startupStorage.get().save()
                Unit
            }
            13 -> {
                val job = captured as StorageObserver
                val flow = `is`.n_2.i(x30.a_2.b(job.source, 2))
                // Each value of the derived flow goes to a StorageCollector bound to the observer,
                // and the call suspends for as long as the flow runs.
                flow.collect(StorageCollector(job))
                Unit
            }
            12 -> {
                val job = captured as SuspendingPointerInputModifierNodeImpl
                val handler = job.pointerInputEventHandler
                // with puts the handler in scope as an implicit receiver for the job.invoke()
                // call.
                with(handler) { job.invoke() }
                Unit
            }
            11 -> {
                val job = captured as ExpireFilesUseCase
                // Preparation runs only on the first use. Later invocations skip it while prepared
                // stays true.
                if (!job.prepared) {
                    job.preparer.prepare()
                }
                val offlineCleaner = job.offlineCleaner as OfflineContentCleaner
                // withContext suspends until the purge finishes on the cleaner's own dispatcher,
                // so the cache and storage cleanups below always start after it.
                withContext(offlineCleaner.dispatcher, PurgeBlock(offlineCleaner, null))
                job.cacheCleaner.clean()
                job.storageCleaner.clean()
                val coilCacheCleaner = job.coilCacheCleaner as CoilCacheCleaner
                val maxAge = CoilCacheCleaner.MAX_AGE
                val imageCache = coilCacheCleaner.context.cacheDir.resolve("image_cache")
                // listFiles returns null when the cache directory is missing or unreadable, which
                // leaves expiredFiles null and skips deletion. A file whose timestamp check throws
                // SecurityException counts as not expired and is kept.
                val expiredFiles = imageCache.listFiles()?.filter { file ->
                    try {
                        Expiry.isExpired(file.lastModified(), maxAge)
                    } catch (e: SecurityException) {
                        false
                    }
                }
                // The log gives the age limit in whole days, because toLong(DurationUnit.DAYS)
                // truncates any partial day.
                expiredFiles?.forEach { file ->
                    Logging.logger.log(
                        "Deleting " + file.name + " from Coil cache because it hasn't be used for more than " +
                            maxAge.toLong(DurationUnit.DAYS) + " day(s)",
                    )
                    // deleteRecursively also removes directories with their contents. Its boolean
                    // result is ignored, so a failed delete does not stop the loop.
                    file.deleteRecursively()
                }
                job.deleteFile("shared_prefs/secureStorage.xml")
                job.deleteFile("files/datastore/PERMISSION_PREFS.preferences_pb")
                // Success is reported once all steps have run. An exception in any earlier step
                // propagates instead of producing a failure result.
                ListenableWorker.Result.success()
            }
            10 -> {
                val job = captured as StateObserver
                val navigator = job.store.state
                val collector = EventCollector(7, job)
                navigator.collect(collector)
            }
            9 -> {
                val worker = captured as SubscribePushWorker
                worker.pushSubscriber.subscribe()
                // Success is returned only after subscribe returns normally. An exception from
                // subscribe propagates out of invoke.
                ListenableWorker.Result.success()
            }
            3 -> {
                val job = captured as EventRelay
                val emitter = job.emitter
                val eventFlow = emitter.events
                val collector = EventCollector(3, job)
                eventFlow.collect(collector)
            }
            7 -> {
                val job = captured as RealTimeUpdatesObserver
                val repository = job.repository
                val enabledKey = FeatureFlags.key(EnableRealTimeUpdatesFromFirebase::class)
                // Both keys come from the same flag class, so the default is looked up under the
                // same key that is observed.
                val defaultsKey = FeatureFlags.key(EnableRealTimeUpdatesFromFirebase::class)
                var value = false
                // value stays false when no default is registered or the registered default is
                // null. A registered true makes true the fallback passed to observe.
                if (FeatureFlags.defaults.containsKey(defaultsKey)) {
                    val defaultValue = FeatureFlags.defaults[defaultsKey] as Boolean?
                    if (defaultValue != null) {
                        value = defaultValue
                    }
                }
                // The repository is asked for a Boolean under the flag key, with value as the
                // fallback.
                val flow = repository.observe(enabledKey, Boolean::class.java, value)
                val collector = EventCollector(6, job)
                flow.collect(collector)
                Unit
            }
            6 -> {
                val job = captured as ThemeObserver
                val binder = job.preferenceFlows
                val scope = SuspendBlock(binder, null, 14)
                // The preferences are observed under the fixed name "DefaultAppThemeRepository".
                // The result is then wrapped twice before EventCollector code 5 collects it.
                val accessFlow = binder.observe("DefaultAppThemeRepository", scope)
                val stateFlow = FlowBlock(accessFlow, null, 2)
                val emitter = BlockFlow(stateFlow)
                val collector = EventCollector(5, job)
                emitter.collect(collector)
                Unit
            }
            5 -> {
                val deviceInfo = (captured as LoggingInitializer).deviceInformation
                val deviceId = deviceInfo.deviceId()
                if (deviceId != null) {
                    // The Crashlytics user ID is set only when a device ID is available. A null ID
                    // leaves it unchanged.
                    FirebaseCrashlytics.getInstance().setUserId(deviceId)
                }
                Unit
            }
            4 -> {
                val job = captured as Flow<*>
                // collect with no action runs the flow only for its side effects, discards every
                // value, and returns when the flow completes.
                job.collect()
                Unit
            }
            8 -> {
                val entry = captured as OkHttpEngine
                try {
                    // The Job element is read from the requests context, and !! throws if it is
                    // absent. The finally block still evicts pooled connections, shuts down each
                    // client's executor and closes the dispatcher, even if join is cancelled or
                    // throws.
                    entry.requestsJob[Job]!!.join()
                } finally {
                    entry.clientCache.forEach { (_, client) ->
                        client.connectionPool.evictAll()
                        // shutdown stops the executor from accepting new tasks but does not
                        // interrupt tasks already running.
                        client.dispatcher.executorService.shutdown()
                    }
                    (entry.dispatcher as Closeable).close()
                }
                Unit
            }
            2 -> {
                val job = captured as StatusObserver
                val repository = job.repository
                val status = repository.status
                val job2 = SuspendBlock(job, null, 12)
                // collectLatest cancels the block's run for the previous status whenever a new
                // status arrives, so only handling of the newest status is sure to finish.
                status.collectLatest(job2)
                Unit
            }
            1 -> {
                val job = captured as PrivacyConsent
                val emitter = job.consentStore
                val eventFlow = (emitter as ConsentPreferences).store
                // The accepted flag is written before the sync runs and before the
                // "privacy_accept" event is tracked with no properties. If the sync throws, the
                // event is not tracked.
                eventFlow.set(ConsentPreferences.ACCEPTED, true)
                val started: ConsentSync = job.consentSync
                withContext(started.dispatcher, SyncBlock(started, null, null))
                job.tracker.track("privacy_accept", emptyMap())
                Unit
            }
            0 -> {
                val job = captured as EventObserver
                val repository = job.repository
                // Only the event stream for the observer's key is collected, through
                // EventCollector code 2.
                val tracker = repository.events(job.key)
                val collector = EventCollector(2, job)
                tracker.collect(collector)
            }
            else -> {
                val helper = (captured as ComicRepository).dao as ComicDaoImpl
                val query = rl.a_2.c(
                    helper.__db,
                    true,
                    arrayOf("panels", "pages", "comics", "editions"),
                    ComicQuery(helper, 0),
                )
                // first suspends until the query flow emits once, then returns that value and
                // stops collecting. It throws NoSuchElementException if the flow completes without
                // emitting.
                query.first()
            }
        }
    }
}
