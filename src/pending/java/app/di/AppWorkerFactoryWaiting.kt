package app.di

// Moved aside from app/di/AppWorkerFactory.kt (unchanged): the first commit's collaborators of id 0
// (the file-expiry worker), as they stood before `return ExpireFilesUseCase(...)`. The build builds
// the same seven arguments from the first-commit classes the worker takes (OfflineUseCase,
// CacheCleaner, ProfileCacheCleaner, DeleteOldCachedImagesUseCase, ClearRetrofitCacheUseCase), whose
// constructors differ from these calls; these lines need the classes and component members they
// name (OfflineIssueChecker's seven-argument form, CleanupPolicy, LocalCleaner, StorageCleaner,
// MediaCleaner, LoadFlagTask kind 1, BlockingRunner, the component's apiClient/appConfig/
// cacheSource/fileStore/tracker), held nowhere under these names. The lazy-flag read (settingsSource,
// the blocking read) is back in AppWorkerFactory on the app settings.
import android.content.Context
import androidx.fragment.app.v0_2
import androidx.work.WorkerParameters
import api.ApiClient
import cleanup.CleanupPolicy
import cleanup.LocalCleaner
import cleanup.StorageCleaner
import config.AppConfig
import coroutines.BlockingRunner
import coroutines.TaskDispatcher
import data.DataSource
import dispatchers.DispatcherProvider
import executioncontext.DefaultContext
import files.FileStore
import local.LocalDatasource
import media.MediaRepository
import mediacleanup.MediaCleaner
import nl.garnolin.donaldduck.data.offline.ExpireFilesUseCase
import nl.garnolin.donaldduck.data.push.subscribe.SubscribePushWorker
import offline.OfflineIssueChecker
import push.PushSubscriptionRepository
import storage.StorageManager
import tasks.LoadFlagTask
import tracking.Tracker
import util.SwitchMapper
import worker.BackgroundWork
import workfactory.WorkerCreator

                val component: AppComponent = holder.component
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
                val checkerDispatcher: TaskDispatcher = DispatcherProvider.background()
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
                val localDatasource = component.localDatasourceProvider.get() as LocalDatasource
                // The holder gets its datasource in E before it is handed to LocalCleaner, so it
                // is already filled when LocalCleaner receives it.
                val datasourceHolder = v0_2()
                datasourceHolder.E = localDatasource
                val cleanerFileStore: FileStore = component.fileStore()
                val localCleaner = LocalCleaner(datasourceHolder, cleanerFileStore)
                val appContext: Context = component.applicationContextModule.applicationContext
                val storageMapper = SwitchMapper(9)
                val storageCleaner = StorageCleaner(appContext, storageMapper)
                val mediaRepository = component.mediaRepositoryProvider.get() as MediaRepository
                val mediaCleaner = MediaCleaner(mediaRepository)
                val workerDispatcher: TaskDispatcher = DispatcherProvider.background()
