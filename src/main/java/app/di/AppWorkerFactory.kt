package app.di

import android.content.Context
import androidx.hilt.work.WorkerAssistedFactory
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import app.cache2.CacheCleaner
import app.cache2.ProfileCacheCleaner
import app.consent2.PushRepository
import app.quarozo.QuaroZoHelper
import app.repository.RelationRepository
import cache.ClearRetrofitCacheUseCase
import cache.DeleteOldCachedImagesUseCase
import clock.ClockUtils
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory
import datasource.LocalDataSource
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.runBlocking
import nl.garnolin.donaldduck.data.offline.ExpireFilesUseCase
import offline.OfflineUseCase
import okhttp3.Cache
import storage.BirthdayScheduler
import dispatchers.DispatchersModule
import kotlinx.coroutines.CoroutineDispatcher
import nl.garnolin.donaldduck.data.push.subscribe.SubscribePushWorker

/**
 * Builds the app's workers from the dependency graph; [id] selects which worker is created.
 */
class AppWorkerFactory(
    val holder: DeveloperLambda,
    val id: Int
) : WorkerAssistedFactory<ListenableWorker> {

    /**
     * Each call builds a fresh set of helpers, so no cleaner, checker or dispatcher is shared
     * between workers. For id 0, the calling thread blocks while the flag is read.
     */
    override fun create(context: Context, parameters: WorkerParameters): ListenableWorker {
        // Only id 0 builds the file-expiry worker. Every other value, including negative ones,
        // falls through to the push-subscription worker.
        when (id) {
            0 -> {
                val component: AppComponent2 = holder.component
                val settingsSource: QuaroZoHelper = component.appSettings()
                // Reads the flag synchronously before the worker is created
                val booleanValue = runBlocking(EmptyCoroutineContext) { settingsSource.isCacheEnabled() }
                // (This worker's collaborator lines wait in AppWorkerFactoryWaiting.kt.)
                val preferences = component.preferencesStoreProvider.get()
                // Each ClockUtils(9) is its own instance. The checker, policy and storage
                // cleaner do not share one.
                val checkerMapper = ClockUtils(9)
                val offlineIssueChecker = OfflineUseCase(preferences, checkerMapper)
                val policyMapper = ClockUtils(9)
                val policyFileStore: BirthdayScheduler = component.cacheStorage()
                // The download storage and the comic relations are fetched for the policy's own
                // QuaroZoHelper (kind 11: the names of the cached items still in use).
                val policySource = QuaroZoHelper(component.downloadStorage(), RelationRepository(component.contentDao()), 11)
                val cleanupPolicy = CacheCleaner(policyMapper, policyFileStore, policySource)
                val localDatasource = component.localDataSource.get() as LocalDataSource
                // The holder gets its datasource in element before it is handed to
                // ProfileCacheCleaner, so it is already filled when ProfileCacheCleaner receives it.
                val datasourceHolder = Ref.ObjectRef<LocalDataSource>()
                datasourceHolder.element = localDatasource
                val cleanerFileStore: BirthdayScheduler = component.cacheStorage()
                val localCleaner = ProfileCacheCleaner(datasourceHolder, cleanerFileStore)
                val appContext: Context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule)
                val storageMapper = ClockUtils(9)
                val storageCleaner = DeleteOldCachedImagesUseCase(appContext, storageMapper)
                val mediaRepository = component.httpCache.get() as Cache
                val mediaCleaner = ClearRetrofitCacheUseCase(mediaRepository)
                val workerDispatcher: CoroutineDispatcher = DispatchersModule.backgroundDispatcher()
                return ExpireFilesUseCase(
                    context,
                    parameters,
                    booleanValue,
                    offlineIssueChecker,
                    cleanupPolicy,
                    localCleaner,
                    storageCleaner,
                    mediaCleaner,
                    workerDispatcher
                )
            }
            else -> {
                // Also an unchecked cast, failing with ClassCastException on a mismatched
                // provider.
                val pushSubscriptionRepository =
                    holder.component.subscriptionManager.get() as PushRepository
                val dispatcher: CoroutineDispatcher = DispatchersModule.backgroundDispatcher()
                return SubscribePushWorker(context, parameters, pushSubscriptionRepository, dispatcher)
            }
        }
    }
}
