/*
 * Turns an integer provider id into one object of the app's dependency graph, building a new one
 * on each get() call. Each branch takes its inputs from providers held by component, from static
 * module functions, or builds them inline. Network objects come in layers: a client branch adds
 * interceptors to the component's builder, a Retrofit branch takes that client and, for the main
 * and push APIs, a base URL read from the environment store, and API branches create service
 * interfaces from that Retrofit. Repositories then combine those APIs with Room databases,
 * preference storage and the component's expiring cache. The class holds only the component and
 * the id, so any reuse of built objects depends on how the component wraps these providers.
 */
package app.di

import app.achievements.AchievementsRepository
import app.achievements3.AchievementActivityCallbacks
import app.achievements4.AchievementsHolder
import achievements.AchievementsFetcher
import analytics.AnalyticsEventMapper
import analytics2.AnalyticsTracker
import auth.orientation.OrientationAuthViewModel
import androidx.room.Room
import app.audio.player.BooleanStateHolder
import amalia.IsAmaliaInitialized
import app.auth3.SessionManager2
import app.auth3.FreeTierInterceptor
import app.auth3.AuthRetryInterceptor
import app.auth3.AuthInterceptor
import app.auth.flow.AuthSessionManager
import networking.HttpCacheCleaner
import app.auth3.TokenStore
import app.auth4.TokenService
import app.shape.ConfigurableFactory
import app.compat.PlatformCompat
import birthday.BirthdayDependencies
import birthday.BirthdayRepositories
import home.SubHomepageFragmentConstants
import birthday.BirthdayScheduler
import birthday.ResourceProvider
import network.cache.CacheInterceptor
import app.cache2.ExpiringCache
import preferences.ProfileSettingsStore
import android.content.Context
import app.collection3.CollectionApi
import app.consent3.ConsentStore
import app.coroutines3.IdentitySessionManager
import core.CoreModule
import app.collection3.CollectionRepository
import app.quarozo.QuaroZoHelper
import app.lazy.TaggedHolder
import app.files.FileHolder
import app.jobs.CoroutineContextHolder
import kotlinx.coroutines.sync.Mutex
import app.network.PendingQueueHolder
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory
import dagger.internal.DoubleCheck
import dagger.internal.Provider
import database.DatabaseCallback
import app.dispatch6.ProfileApi
import app.dispatch6.MultiTypeHandler
import device.DeviceInformation
import app.environment.BfmEnvironmentStore
import app.activitytracking.ActivityLifecycleTracker
import app.lifecycle2.ForceUpdateLifecycleCallbacks
import app.lifecycle2.RemoteConfigLifecycleCallbacks
import app.lifecycle2.SecureWindowLifecycleCallbacks
import app.lifecycle2.ThemeLifecycleCallbacks
import app.theme5.AppThemeRepository
import app.theme5.ThemePreferences
import tracking3.TrackingEventListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.runBlocking
import logging.NoOpLoggerFactory
import network.ApiModule
import network.EditionRepository
import app.edition.repository.EditionApi
import nl.garnolin.donaldduck.data.database.DownloadsDatabase
import nl.garnolin.donaldduck.data.database.ProfileInformationDatabase
import orientation.OrientationTracker
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.preferencesDataStoreFile
import storage.CacheListStore
import app.privacy.consent.PrivacyConsentManager
import app.profile2.ProfileRepository
import profiles.ProfileRepositoryImpl
import datasource.LocalDataSource
import app.achievement.AchievementsDatabase
import data.categories.CategoryApi
import push.PushInterceptor
import push.PushRegistrar
import app.push.PushTokenStore
import app.privovan.ResourcePair
import config.remote.RemoteConfigAccessor
import config.remote.RemoteConfigStore
import achievements.sending.AchievementEventSender
import app.achievements2.PreferenceStore
import app.achievements.profile.PreferencesStartupStorage
import push.subscription.SubscriptionManager
import clock.ClockUtils
import activitytracking.ActivityTracker
import activitytracking.ScreenStateHolder
import app.tracking.ConsentMapper
import java.io.File
import retrofit2.Retrofit
import search.SearchHistory
import retrofit2.converter.moshi.MoshiConverterFactory
import java.util.Locale
import okhttp3.Cache
import personalized.ProfileTitleHolder
import ui.text.NoneText
import app.tags.TagsRepository
import app.comic.ComicApi
import app.comic2.ComicRepository
import tagdata.SubscriptionLocalDataSource
import tagdata.TagRemoteDataSource

/**
 * Builds the dependency that belongs to [providerId] from the providers of [component].
 */
class DeveloperLambda(
    val component: AppComponent2,
    val providerId: Int
) : Provider<Any> {
    /**
     * The branch is chosen by the value of providerId alone, so the order of the branches in the
     * source does not change the result. No branch caches what it builds. Any id without a branch,
     * such as 30, 32, 33 or 90, throws an AssertionError that carries that id.
     */
    override fun get(): Any = when (providerId) {
        // Ids 0, 28, 52 and 55 each give a WorkerFactory this provider and a different index from
        // 0 to 3, and ids 36 and 56 do the same for AppWorkerFactory with 0 and 1.
        0 -> WorkerFactory(this, 0)
        // Ids 1 and 29 build the same type, but each call returns a separate PendingQueueHolder.
        1 -> PendingQueueHolder()
        2 -> {
            val preferencesStorage = component.preferencesStorage.get()
            val database = component.profileInformationDatabase.get()
            // The profiles table's DAO stands under the name readingProgressDao.
            val profileDao = database.readingProgressDao
            val dispatcher = CoreModule.ioDispatcher()
            ProfileRepositoryImpl(preferencesStorage, profileDao, dispatcher)
        }
        3 -> {
            // The Hilt application-context module supplies the application Context, not an
            // activity's, so the store built here holds no reference to a screen.
            val context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule)
            // The app's one preferences file; the store is a singleton of the component, so only one
            // DataStore is ever open on it.
            val dataStore = PreferenceDataStoreFactory.create { context.preferencesDataStoreFile("duck.preferences") }
            val dispatcher = CoreModule.ioDispatcher()
            CacheListStore(dataStore, dispatcher)
        }
        // The Room builder only configures the database here, and Room opens the file on first
        // access, not at build(). The three listed migrations are the only ones registered here.
        // When Room finds no path from the stored version to the current one, the destructive
        // fallback recreates the tables, so stored rows are lost instead of the app failing at
        // open time.
        4 -> Room.databaseBuilder(
            ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule),
            ProfileInformationDatabase::class.java,
            "duck.local_preferences"
        )
            .addCallback(DatabaseCallback(1))
            .addMigrations(
                ProfileInformationDatabase.migration7To8,
                ProfileInformationDatabase.migration8To9,
                ProfileInformationDatabase.migration11To12
            )
            .fallbackToDestructiveMigration(true)
            .build()
        5 -> {
            // Both sides of the comparison are the literal "release", so isDebug evaluates to
            // false here. Locale.ROOT keeps lowercase() independent of the device language.
            val isDebug = "release".lowercase(Locale.ROOT) != "release"
            val preferencesStorage = component.preferencesStorage.get()
            BfmEnvironmentStore(isDebug, preferencesStorage)
        }
        // The content API is created by ApiModule from the component's main retrofit provider.
        6 -> ApiModule.provideContentApi(component.retrofit.get())
        7 -> {
            val httpClient = component.httpClient.get()
            val environmentStorage = component.environmentStorage.get()
            val json = AppModule.json()
            val builder = Retrofit.Builder()
            // The environment is read once, blocking the calling thread until it is available. A
            // Retrofit base URL cannot be changed after build(), so switching the environment
            // later does not affect an instance already built. The cast throws ClassCastException
            // if environmentStorage yields another type.
            builder.baseUrl((environmentStorage as BfmEnvironmentStore).getEnvironmentBlocking().apiUrl)
            builder.addConverterFactory(MoshiConverterFactory.create(json))
            // Every call through this Retrofit runs on the component's httpClient, so it passes
            // through all the interceptors that client was built with.
            builder.callFactory(httpClient)
            builder.build()
        }
        8 -> {
            // OkHttp runs application interceptors in the order they are added: the first sees the
            // request first and the response last. Here the order is free tier, authorization,
            // cache, shared, then logging, so logging sees each request as the four interceptors
            // before it have left it.
            val builder = component.newHttpClientBuilder()
            val authorizationInterceptor = component.authorizationInterceptor.get()
            val authenticationRepository = component.authenticationRepository.get()
            val activityTracker = component.activityTracker.get()
            val logger = AppModule.logger()
            // The free-tier interceptor is built inline, so each client built by this branch gets
            // its own instance.
            val sessionInterceptor = FreeTierInterceptor(authenticationRepository, activityTracker, logger)
            val appSettings = component.appSettings()
            // runBlocking holds the building thread until isCacheEnabled() returns. The flag is
            // then fixed inside the CacheInterceptor for the whole life of this client, so a
            // change to the setting takes effect only in a newly built client.
            val cacheEnabled = runBlocking { appSettings.isCacheEnabled() }
            val cacheInterceptor = CacheInterceptor(cacheEnabled)
            val loggingInterceptor = AppModule.loggingInterceptor()
            val sharedInterceptor = component.sharedInterceptor()
            builder.addInterceptor(sessionInterceptor)
            builder.addInterceptor(authorizationInterceptor)
            builder.addInterceptor(cacheInterceptor)
            builder.addInterceptor(sharedInterceptor)
            builder.addInterceptor(loggingInterceptor)
            builder.build()
        }
        9 -> {
            val cacheDir = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule).cacheDir
            // The folder okhttp_cache sits in the app's cache directory, which Android may clear
            // when storage runs low. mkdirs() creates it and any missing parents, and does nothing
            // if it already exists.
            val file = File(cacheDir, "okhttp_cache")
            file.mkdirs()
            // 10 MiB of responses at most; the oldest entries are evicted beyond that.
            Cache(file, 10L * 1024 * 1024)
        }
        10 -> ScreenStateHolder()
        11 -> PreferenceStore(component.preferencesStorage.get())
        12 -> RemoteConfigAccessor(component.remoteConfigStore.get())
        // The store wraps CoreModule.remoteConfig(), and the accessor of id 12 is built on the
        // component's remoteConfigStore provider.
        13 -> RemoteConfigStore(CoreModule.remoteConfig())
        14 -> {
            val authenticationRepository = component.authenticationRepository.get()
            val localDataSource = component.localDataSource.get()
            // This credentials provider is built inline around the component's local data source.
            // The interceptor therefore gets a new wrapper each time and never one from the
            // component.
            val credentialsProvider = MultiTypeHandler(localDataSource)
            val globalAppNavigation = component.globalAppNavigation.get()
            val json = AppModule.json()
            AuthInterceptor(authenticationRepository, credentialsProvider, globalAppNavigation, json)
        }
        15 -> {
            val loginState = component.loginState.get()
            val authenticationStorage = component.authenticationStorage.get()
            val tokenService = component.tokenService.get()
            val dispatcher = CoreModule.ioDispatcher()
            // The session manager's remote source wraps the token service on the IO dispatcher.
            // That service comes from authRetrofit, so token calls use the fixed login base URL
            // and the auth client, not the main client.
            val remoteDataSource = MultiTypeHandler(tokenService, dispatcher)
            SessionManager2(loginState, authenticationStorage, remoteDataSource)
        }
        16 -> IdentitySessionManager(ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule))
        17 -> TokenStore(component.preferencesStorage.get())
        // Retrofit's create() returns an implementation of the TokenService interface that makes
        // its HTTP calls through the component's authRetrofit.
        18 -> component.authRetrofit.get().create(TokenService::class.java)
        19 -> {
            val httpClient = component.authHttpClient.get()
            val json = AppModule.json()
            val builder = Retrofit.Builder()
            // Unlike the main and push Retrofits, this base URL is a constant and is not read from
            // the environment store, so switching the environment does not move token calls.
            builder.baseUrl("https://login.service.example")
            builder.addConverterFactory(MoshiConverterFactory.create(json))
            builder.callFactory(httpClient)
            builder.build()
        }
        20 -> {
            // The auth client gets only three interceptors, pip, shared and logging, and none of
            // the free-tier, authorization or cache interceptors of the main client.
            val builder = component.newHttpClientBuilder()
            val pipInterceptor = component.pipInterceptor.get()
            val loggingInterceptor = AppModule.loggingInterceptor()
            val sharedInterceptor = component.sharedInterceptor()
            builder.addInterceptor(pipInterceptor)
            builder.addInterceptor(sharedInterceptor)
            builder.addInterceptor(loggingInterceptor)
            builder.build()
        }
        21 -> AuthRetryInterceptor(component.globalAppNavigation.get())
        22 -> {
            val context: Context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule)
            val authenticationStorage = component.authenticationStorage.get()
            val loginState = component.loginState.get()
            val localDataSource = component.localDataSource.get()
            // The session cleaner built below is a new MultiTypeHandler that combines the local
            // data source with the expiring cache taken here.
            val expiringCache = component.expiringCache.get()
            // The session cleaner gets the shared expiringCache, so clearing a session affects the
            // same cache instance used by the repositories in cases 37, 39, 40 and 81.
            val sessionCleaner = MultiTypeHandler(localDataSource, expiringCache)
            val privacyStore = component.privacyStore.get()
            val shortcutsHelper = component.shortcutsHelper()
            val timeProvider = ClockUtils(9)
            val httpCache = component.httpCache.get()
            // The cleaner wraps the Cache object from the component's httpCache provider, so the
            // session manager can act on the OkHttp disk cache through it.
            val cacheCleaner = HttpCacheCleaner(httpCache)
            AuthSessionManager(
                context,
                authenticationStorage,
                loginState,
                sessionCleaner,
                privacyStore,
                shortcutsHelper,
                timeProvider,
                cacheCleaner
            )
        }
        23 -> {
            // Each ClockUtils(9) here and in later cases is a separate instance. Nothing in this
            // provider shares one between consumers.
            val timeProvider = ClockUtils(9)
            val logger = AppModule.logger()
            ExpiringCache(timeProvider, logger)
        }
        24 -> {
            val preferencesStorage = component.preferencesStorage.get()
            val context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule)
            val loginState = component.loginState.get()
            val consentMapper = component.consentMapper.get()
            // The consent checker is built inline for each ConsentStore. It needs the login state
            // and the component's consentMapper, which in turn uses the tracking inspector.
            val consentChecker = PrivacyConsentManager(context, loginState, consentMapper)
            ConsentStore(preferencesStorage, consentChecker)
        }
        25 -> {
            val inspector = component.trackingInspector.get()
            val context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule)
            ConsentMapper(inspector, context)
        }
        26 -> TrackingEventListener()
        27 -> {
            val context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule)
            val resourceProvider = component.resourceProvider()
            val dispatcher = CoreModule.ioDispatcher()
            SearchHistory(context, resourceProvider, dispatcher)
        }
        28 -> WorkerFactory(this, 1)
        29 -> PendingQueueHolder()
        // This authenticated Retrofit is assembled by ApiModule from authenticatedHttpClient and
        // the environment store. The main retrofit of id 7 is built here inline instead.
        31 -> ApiModule.provideAuthenticatedRetrofit(
            component.authenticatedHttpClient.get(),
            component.environmentStorage.get(),
            AppModule.json()
        )
        // The application scope comes from ApiModule on the IO dispatcher. Its job and
        // cancellation are set there.
        34 -> ApiModule.provideApplicationScope(CoreModule.ioDispatcher())
        // No migrations are registered for the downloads database, so any schema version change
        // goes through the destructive fallback and drops the stored download rows. Room does not
        // delete the downloaded files on disk.
        35 -> Room.databaseBuilder(
            ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule),
            DownloadsDatabase::class.java,
            "duck.downloads"
        )
            .addCallback(DatabaseCallback(0))
            .fallbackToDestructiveMigration(true)
            .build()
        36 -> AppWorkerFactory(this, 0)
        37 -> {
            // The collection remote source wraps collectionApi on the IO dispatcher. collectionApi
            // itself comes from the main retrofit, so its calls carry the main client's
            // interceptors.
            val collectionApi = component.collectionApi.get()
            val dispatcher = CoreModule.ioDispatcher()
            val remoteDataSource = QuaroZoHelper(collectionApi, dispatcher)
            val downloadsDao = component.downloadsDao()
            val downloadStorage = component.downloadStorage()
            // The folder the downloads are stored in, which clearing the collection empties.
            val resourceProvider = component.cacheStorage()
            val resourceFormatter = TaggedHolder(9, resourceProvider)
            val collectionLocalDataSource = component.collectionLocalDataSource()
            // The repository reloads its collections whenever the download work changes.
            val workManager = component.workManager().getWorkInfosByTagFlow("DOWNLOAD_WORK_TAG")
            // The achievements repository, expiring cache and profile repository are resolved
            // right away, unlike the lazy inputs of the achievements repository below.
            val achievementsRepository = component.achievementsRepository.get()
            val expiringCache = component.expiringCache.get()
            val profileRepository = component.profileRepository.get()
            val logger = AppModule.logger()
            CollectionRepository(
                remoteDataSource,
                downloadsDao,
                downloadStorage,
                resourceFormatter,
                collectionLocalDataSource,
                workManager,
                achievementsRepository,
                expiringCache,
                profileRepository,
                logger
            )
        }
        38 -> component.retrofit.get().create(CollectionApi::class.java)
        39 -> {
            val authenticationRepository = component.authenticationRepository.get()
            // DoubleCheck.lazy defers each of these providers until the repository first calls
            // get() on the Lazy, and then that Lazy returns the same object every time. Building
            // the achievements repository therefore builds none of these four up front.
            // authenticationRepository and expiringCache are still resolved immediately.
            val profileRepository = DoubleCheck.lazy<ProfileRepository>(component.profileRepository)
            val eventSender = DoubleCheck.lazy<AchievementEventSender>(component.eventSender)
            val achievementProgressRepository = DoubleCheck.lazy<AchievementsDatabase>(component.achievementProgressRepository)
            val achievementsFetcher = DoubleCheck.lazy<AchievementsFetcher>(component.achievementsFetcher)
            val expiringCache = component.expiringCache.get()
            val analyticsTracker = DoubleCheck.lazy<AnalyticsTracker>(component.analyticsTracker)
            val logger = AppModule.logger()
            val videoOwnerState = component.videoOwnerState()
            AchievementsRepository(
                authenticationRepository,
                profileRepository,
                eventSender,
                achievementProgressRepository,
                achievementsFetcher,
                expiringCache,
                analyticsTracker,
                logger,
                videoOwnerState
            )
        }
        40 -> {
            val profileApi = component.profileApi.get()
            val dispatcher = CoreModule.ioDispatcher()
            val remoteDataSource = MultiTypeHandler(profileApi, dispatcher)
            // Both casts throw ClassCastException if the component's provider yields another type.
            val localDataSource = component.localDataSource.get() as LocalDataSource
            val searchHistory = component.searchHistory.get() as SearchHistory
            val expiringCache = component.expiringCache.get()
            val resourcePair = component.resourcePair.get()
            val context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule)
            // A new ResourceProvider is made here from the application context, separate from the
            // component's resourceProvider() used for search history. This repository runs on the
            // default dispatcher, not IO.
            val resourceProvider = ResourceProvider(context)
            val defaultDispatcher = CoreModule.defaultDispatcher()
            ProfileRepository(
                remoteDataSource,
                localDataSource,
                searchHistory,
                expiringCache,
                resourcePair,
                resourceProvider,
                defaultDispatcher
            )
        }
        41 -> component.retrofit.get().create(ProfileApi::class.java)
        42 -> {
            val workManager = component.workManager()
            val queue = component.requestQueue.get()
            // ResourcePair and AchievementEventSender both take WorkManager, but each takes a
            // different queue, requestQueue and pendingRequestQueue.
            ResourcePair(workManager, queue)
        }
        43 -> {
            val workManager = component.workManager()
            val queue = component.pendingRequestQueue.get()
            AchievementEventSender(workManager, queue)
        }
        44 -> ApiModule.provideEventConfiguration()
        45 -> {
            val achievementDao = component.achievementDao()
            val dispatcher = CoreModule.ioDispatcher()
            AchievementsDatabase(achievementDao, dispatcher)
        }
        46 -> {
            val achievementsService = component.achievementsService.get()
            val dispatcher = CoreModule.ioDispatcher()
            AchievementsFetcher(achievementsService, dispatcher)
        }
        47 -> ApiModule.provideAchievementsService(component.retrofit.get())
        48 -> {
            val context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule)
            // All three tracker inputs are deferred with DoubleCheck.lazy, so building the tracker
            // does not build the mapper, the inspector or the orientation view model.
            val mapper = DoubleCheck.lazy<Any>(component.analyticsEventMapper)
            val inspector = DoubleCheck.lazy<TrackingEventListener>(component.trackingInspector)
            val analyticsContextProvider = DoubleCheck.lazy<OrientationAuthViewModel>(component.analyticsContextProvider)
            // Dispatchers.IO is used directly here, not through CoreModule.ioDispatcher().
            val ioDispatcher = Dispatchers.IO
            // With a SupervisorJob, one failed child coroutine cancels neither the scope nor its
            // other children. Each call makes a new scope, and nothing in this branch cancels it.
            val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
            AnalyticsTracker(context, mapper, inspector, analyticsContextProvider, ioDispatcher, scope)
        }
        49 -> AnalyticsEventMapper()
        50 -> {
            val authenticationRepository = component.authenticationRepository.get()
            val orientationTracker = component.orientationTracker.get()
            val logger = AppModule.logger()
            OrientationAuthViewModel(authenticationRepository, orientationTracker, logger)
        }
        51 -> OrientationTracker()
        52 -> WorkerFactory(this, 2)
        53 -> ApiModule.provideWorkerConfiguration()
        54 -> ApiModule.provideDownloadApi(component.retrofit.get())
        55 -> WorkerFactory(this, 3)
        56 -> AppWorkerFactory(this, 1)
        57 -> {
            val pushApi = component.pushApi.get()
            val dispatcher = CoreModule.ioDispatcher()
            // This branch and the registrar branch each wrap pushApi in their own
            // MultiTypeHandler, so they never share that wrapper.
            val remoteDataSource = MultiTypeHandler(pushApi, dispatcher)
            val environmentStorage = component.environmentStorage.get()
            val pushRegistrar = component.pushRegistrar.get()
            val authenticationRepository = component.authenticationRepository.get()
            val timeProvider = ClockUtils(9)
            SubscriptionManager(remoteDataSource, environmentStorage, pushRegistrar, authenticationRepository, timeProvider)
        }
        // The category API is created from pushRetrofit, so its calls use the push base URL and
        // the push client's interceptors.
        58 -> component.pushRetrofit.get().create(CategoryApi::class.java)
        59 -> {
            val httpClient = component.pushHttpClient.get()
            val environmentStorage = component.environmentStorage.get()
            val json = AppModule.json()
            val builder = Retrofit.Builder()
            // The base URL is read once from the push part of the environment, with the same
            // blocking read and cast as the main Retrofit.
            builder.baseUrl((environmentStorage as BfmEnvironmentStore).getEnvironmentBlocking().pushEnvironment.baseUrl)
            builder.addConverterFactory(MoshiConverterFactory.create(json))
            builder.callFactory(httpClient)
            builder.build()
        }
        60 -> {
            // The push client adds the push interceptor first, then shared and logging, so the
            // push interceptor sees each request before the other two.
            val builder = component.newHttpClientBuilder()
            val pushInterceptor = component.pushInterceptor.get()
            val sharedInterceptor = component.sharedInterceptor()
            val loggingInterceptor = AppModule.loggingInterceptor()
            builder.addInterceptor(pushInterceptor)
            builder.addInterceptor(sharedInterceptor)
            builder.addInterceptor(loggingInterceptor)
            builder.build()
        }
        // The push interceptor is built around the environment store.
        61 -> PushInterceptor(component.environmentStorage.get())
        62 -> {
            val pushTokenStore = component.pushTokenStore.get()
            val pushApi = component.pushApi.get()
            val dispatcher = CoreModule.ioDispatcher()
            val remoteDataSource = MultiTypeHandler(pushApi, dispatcher)
            val environmentStorage = component.environmentStorage.get()
            val workManager = component.workManager()
            val timeProvider = ClockUtils(9)
            PushRegistrar(pushTokenStore, remoteDataSource, environmentStorage, workManager, timeProvider)
        }
        63 -> {
            val preferencesStorage = component.preferencesStorage.get()
            val deviceInformation = component.deviceInformation.get()
            // The push token store combines preference storage with device information.
            PushTokenStore(preferencesStorage, deviceInformation)
        }
        64 -> DeviceInformation(ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule))
        65 -> PreferencesStartupStorage(component.preferencesStorage.get())
        66 -> {
            val analyticsTracker = component.analyticsTracker.get()
            val achievementsRepository = component.achievementsRepository.get()
            val logger = AppModule.logger()
            AchievementsHolder(analyticsTracker, achievementsRepository, logger)
        }
        67 -> BooleanStateHolder()
        68 -> NoOpLoggerFactory()
        69 -> {
            val achievementsRepository = component.achievementsRepository.get()
            val logger = AppModule.logger()
            AchievementActivityCallbacks(achievementsRepository, logger)
        }
        70 -> {
            val logger = AppModule.logger()
            val cacheFileStore = component.cacheFileStore()
            val preferencesStorage = component.preferencesStorage.get()
            // ThemePreferences and AppThemeRepository are built inside this branch, so these
            // lifecycle callbacks own a theme repository that no other consumer gets through the
            // component.
            val themePreferences = ThemePreferences(preferencesStorage)
            val videoOwnerState = component.videoOwnerState()
            val appThemeRepository = AppThemeRepository(cacheFileStore, themePreferences, videoOwnerState)
            ThemeLifecycleCallbacks(logger, appThemeRepository)
        }
        71 -> {
            val remoteConfigAccessor = component.remoteConfigAccessor.get()
            val globalAppNavigation = component.globalAppNavigation.get()
            val logger = AppModule.logger()
            ForceUpdateLifecycleCallbacks(remoteConfigAccessor, globalAppNavigation, logger)
        }
        72 -> {
            val remoteConfigAccessor = component.remoteConfigAccessor.get()
            val appSettings = component.appSettings()
            val logger = AppModule.logger()
            // The callbacks receive Firebase-style remote config twice: directly from CoreModule
            // and through the accessor.
            val remoteConfig = CoreModule.remoteConfig()
            RemoteConfigLifecycleCallbacks(remoteConfigAccessor, appSettings, logger, remoteConfig)
        }
        73 -> {
            val isDebug = "release".lowercase(Locale.ROOT) != "release"
            // This receives the same false value computed from the two "release" literals as the
            // environment store.
            SecureWindowLifecycleCallbacks(isDebug)
        }
        74 -> {
            val activityTracker = component.activityTracker.get()
            val logger = AppModule.logger()
            // The component's activityTracker is wrapped together with the logger.
            ActivityTracker(activityTracker, logger)
        }
        75 -> {
            // The title is set before the holder is returned, so callers of this provider never
            // receive a holder without a title.
            val holder = ProfileTitleHolder()
            holder.title = NoneText
            holder
        }
        76 -> {
            val profileRepository = component.profileRepository.get()
            val factory = ConfigurableFactory(26)
            // The birthday repositories combine the component's profile repository with a new
            // ConfigurableFactory.
            BirthdayRepositories(profileRepository, factory)
        }
        77 -> BirthdayScheduler(ClockUtils(9))
        78 -> {
            val homepageRepository = component.homepageRepository()
            val platformCompat = PlatformCompat(ClockUtils(9))
            val constants = SubHomepageFragmentConstants(16, ClockUtils(9))
            val expiringCache = component.expiringCache.get()
            // The homepage repository comes from a component method, and the two ClockUtils-based
            // helpers are built inline. Only the expiring cache comes from a component provider.
            BirthdayDependencies(homepageRepository, platformCompat, constants, expiringCache)
        }
        79 -> {
            val timeProvider = ClockUtils(9)
            // This DAO comes from the component's profileInformationDatabase, the same provider
            // used by the profile DAO of id 2 and the subscription DAO of id 81.
            val profileSettingsDao = ApiModule.provideProfileSettingsDao(
                component.databaseModule,
                component.profileInformationDatabase.get()
            )
            ProfileSettingsStore(timeProvider, profileSettingsDao)
        }
        80 -> ActivityLifecycleTracker()
        // The unauthenticated Retrofit is built by ApiModule from the component's
        // unauthenticatedHttpClient.
        83 -> ApiModule.provideUnauthenticatedRetrofit(component.unauthenticatedHttpClient.get())
        84 -> {
            val appSettings = component.appSettings()
            // As with the main client, the cache flag is read once, while the thread is blocked,
            // and stays fixed for this client.
            val cacheEnabled = runBlocking { appSettings.isCacheEnabled() }
            // ApiModule receives a fresh builder, the cache, shared and logging interceptors, and
            // decides the order they are added in.
            ApiModule.provideUnauthenticatedHttpClient(
                CacheInterceptor(cacheEnabled),
                component.newHttpClientBuilder(),
                component.sharedInterceptor(),
                AppModule.loggingInterceptor()
            )
        }
        // The downloads' file holder, one for the app: every download worker writes and unpacks
        // page files under its lock, in its IO context.
        85 -> FileHolder(Mutex(), CoroutineContextHolder(CoreModule.ioDispatcher()))
        // The edition API on the app's backend, and the editions' remote data source on it, in
        // the IO dispatcher (the edition view models take it).
        86 -> component.retrofit.get().create(EditionApi::class.java)
        // Each call wraps the component's edition API in a new MultiTypeHandler on the IO
        // dispatcher, so consumers only share one repository if the component reuses this
        // provider's result.
        87 -> EditionRepository(MultiTypeHandler(component.editionApi.get(), CoreModule.ioDispatcher()))
        // The comic API on the app's backend, and the comics' remote data source on it, in the IO
        // dispatcher (the comic details view model takes it).
        88 -> component.retrofit.get().create(ComicApi::class.java)
        89 -> ComicRepository(MultiTypeHandler(component.comicApi.get(), CoreModule.ioDispatcher()))
        // Whether the audio SDK is in: the podcast initializer sets it once the SDK is installed.
        170 -> IsAmaliaInitialized()
        // The tag branches follow id 170 in the source, but when matches by value, so their
        // position does not matter.
        81 -> {
            val tagApi = component.tagApi.get()
            val tagDispatcher = CoreModule.ioDispatcher()
            val tagRemoteDataSource = TagRemoteDataSource(tagApi, tagDispatcher)
            val subscriptionDao = ApiModule.provideSubscriptionDao(
                component.databaseModule,
                component.profileInformationDatabase.get()
            )
            val subscriptionDispatcher = CoreModule.ioDispatcher()
            // The subscription DAO comes from the profile information database and runs on its own
            // IO dispatcher value. Each CoreModule.ioDispatcher() call in this branch is made
            // separately.
            val subscriptionLocalDataSource = SubscriptionLocalDataSource(subscriptionDao, subscriptionDispatcher, 15)
            val profileRepository = component.profileRepository.get()
            val expiringCache = component.expiringCache.get()
            val videoOwnerState = component.videoOwnerState()
            val ioDispatcher = CoreModule.ioDispatcher()
            val defaultDispatcher = CoreModule.defaultDispatcher()
            // The tags repository combines the remote and local tag sources with the profile
            // repository, the expiring cache and the video owner state, on both dispatchers.
            TagsRepository(
                tagRemoteDataSource,
                subscriptionLocalDataSource,
                profileRepository,
                expiringCache,
                videoOwnerState,
                ioDispatcher,
                defaultDispatcher
            )
        }
        // The tag API is created by ApiModule from the main retrofit, so tag calls use the main
        // client's interceptors.
        82 -> ApiModule.provideTagApi(component.retrofit.get())
        else -> throw AssertionError(providerId)
    }
}
