package app.di

import android.content.Context
import androidx.fragment.app.v0_2
import androidx.hilt.work.WorkerAssistedFactory
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import app.cache2.ProfileCacheCleaner
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory
import api.ApiClient
import cleanup.CleanupPolicy
import cleanup.StorageCleaner
import config.AppConfig
import coroutines.BlockingRunner
import data.DataSource
import dispatchers.DispatchersModule
import kotlinx.coroutines.CoroutineDispatcher
import okhttp3.Cache
import executioncontext.DefaultContext
import files.FileStore
import local.LocalDatasource
import mediacleanup.MediaCleaner
import nl.garnolin.donaldduck.data.offline.ExpireFilesUseCase
import offline.OfflineIssueChecker
import storage.StorageManager
import tasks.LoadFlagTask
import tracking.Tracker
import util.SwitchMapper

/*
 * AppWorkerFactory.create's id 0, moved here unchanged as an extension: the workers and the classes they
 * take cannot come into the build this session. It goes back into AppWorkerFactory.create when
 * they do; until then AppWorkerFactory.create throws.
 */
/**
 * Each call builds a fresh set of helpers, so no cleaner, checker or dispatcher is shared
 * between workers. For id 0, the calling thread blocks while the flag is read.
 */
internal fun AppWorkerFactory.waitingCreate(context: Context, parameters: WorkerParameters): ListenableWorker {
    // Only id 0 builds the file-expiry worker. Every other value, including negative ones,
    // falls through to the push-subscription worker.
    when (id) {
        0 -> {
            val component: AppComponent2 = holder.component
            val settingsSource: DataSource = component.settingsSource()
            val loadFlagTask = LoadFlagTask(1, null, settingsSource)
            // Reads the flag synchronously before the worker is created
            val booleanValue = BlockingRunner.run(DefaultContext.INSTANCE, loadFlagTask) as Boolean
            val apiClient: ApiClient = component.apiClient()
            val appConfig: AppConfig = component.appConfig()
            val cacheSource: DataSource = component.cacheSource()
            // An unchecked cast. If the provider yields another type, a ClassCastException is
            // thrown before any worker exists.
            val storageManager = component.storageManagerProvider.get() as StorageManager
            val tracker: Tracker = component.tracker()
            // Each SwitchMapper(9) is its own instance. The checker, policy and storage
            // cleaner do not share one.
            val checkerMapper = SwitchMapper(9)
            val checkerDispatcher: CoroutineDispatcher = DispatchersModule.backgroundDispatcher()
            val offlineIssueChecker = OfflineIssueChecker(
                apiClient,
                appConfig,
                cacheSource,
                storageManager,
                tracker,
                checkerMapper,
                checkerDispatcher
            )
            val policyMapper = SwitchMapper(9)
            val policyFileStore: FileStore = component.fileStore()
            // The client and config are fetched again for the policy's own DataSource rather
            // than reusing the checker's locals.
            val policyApiClient: ApiClient = component.apiClient()
            val policyConfig: AppConfig = component.appConfig()
            val policySource = DataSource(policyApiClient, policyConfig, 11)
            val cleanupPolicy = CleanupPolicy(policyMapper, policySource, policyFileStore)
            val localDatasource = component.localDataSource.get() as LocalDatasource
            // The holder gets its datasource in E before it is handed to ProfileCacheCleaner, so it
            // is already filled when ProfileCacheCleaner receives it.
            val datasourceHolder = v0_2()
            datasourceHolder.E = localDatasource
            val cleanerFileStore: FileStore = component.fileStore()
            val localCleaner = ProfileCacheCleaner(datasourceHolder, cleanerFileStore)
            val appContext: Context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule)
            val storageMapper = SwitchMapper(9)
            val storageCleaner = StorageCleaner(appContext, storageMapper)
            val mediaRepository = component.httpCache.get() as Cache
            val mediaCleaner = MediaCleaner(mediaRepository)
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
        // Every other id (the push-subscription worker) is back in AppWorkerFactory.create.
        else -> throw AssertionError(id)
    }
}
