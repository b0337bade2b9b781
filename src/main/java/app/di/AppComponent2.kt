/*
 * Builds and hands out the app's shared objects: one provider field per numbered factory, plus
 * methods that put together the objects that are not cached. Most fields wrap a DeveloperLambda
 * factory in DoubleCheck.provider or SingleCheck.provider so that the first get() creates the
 * instance and later calls reuse it; the bare ones pass every get() straight to the factory. The
 * accessor methods read these providers, then add DAOs taken from the two databases, fresh
 * dispatcher scopes and helper objects built on each call. The override methods hand these
 * providers, the scope and the builders to the entry points. The companion object makes the scope
 * pair and the Moshi parser whose polymorphic adapter decodes homepage widgets. The suppression
 * covers the `as Provider<...>` casts below: erasure keeps them unchecked at run time, so a
 * factory that yields the wrong type only fails where the result of get() is first used as that
 * type.
 */
@file:Suppress("UNCHECKED_CAST")

package app.di

import amalia.IsAmaliaInitialized
import achievements.AchievementsFetcher
import achievements.AchievementsService
import activitytracking.ActivityTracker
import activitytracking.ScreenStateHolder
import analytics2.AnalyticsTracker
import android.app.Application
import androidx.work.WorkManager
import app.graph.DependencyGraph
import app.items.ItemActionLambda
import entrypoints.InitializerEntryPoint
import nl.garnolin.donaldduck.initializers.LifecycleObserverEntryPoint
import nl.garnolin.donaldduck.initializers.LeakCanaryEntryPoint
import nl.garnolin.donaldduck.initializers.LeakCanarySettings
import nl.garnolin.donaldduck.domain.EnableLeakCanary
import zx.CoilEntryPoint
import app.achievement.AchievementDatabase
import app.achievements.AchievementsRepository
import app.achievements.profile.PreferencesStartupStorage
import app.achievements2.PreferenceStore
import app.auth.errors.LoginState
import app.auth.flow.AuthSessionManager
import app.auth3.SessionManager2
import app.auth4.TokenService
import app.cache2.ExpiringCache
import app.collection3.CollectionApi
import app.customization.CacheFileStore
import app.db.ComicRelationDao
import app.dispatch6.MultiTypeHandler
import app.dispatch6.ProfileApi
import app.readingprogress.ReadingProgressDatasource
import network.ApiModule
import app.environment2.EnvironmentStorage
import app.http.OkHttpClientProvider
import app.http.TraceHeaderInterceptor
import app.interceptor.ClubHolder
import app.interceptor.DeprecationInterceptor
import app.interceptor.DuplicateCallInterceptor
import app.network.PendingQueueHolder
import app.privovan.ResourcePair
import app.profile2.ProfileRepository
import app.push.PushTokenStore
import app.storage.ProfilePreferencesStore
import app.tracking.ConsentMapper
import app.discover.DiscoverApi
import datasource.LocalDataSource
import search.SearchHistory
import account.VideoOwnerState
import tagdata.TagApi
import broadcasts.BroadcastEntryPoint
import cachecontrol.CacheControlInterceptor
import clock.ClockUtils
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.EnumJsonAdapter
import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory
import com.squareup.moshi.adapters.Rfc3339DateJsonAdapter
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import components.ComponentEntryPoint
import config.remote.RemoteConfigAccessor
import config.remote.RemoteConfigStore
import builder.RetainedComponentBuilder
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint
import dagger.hilt.android.internal.modules.ApplicationContextModule
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory
import dagger.hilt.internal.GeneratedComponent
import dagger.hilt.android.flags.FragmentGetContextFix
import dagger.internal.DoubleCheck
import dagger.internal.Preconditions
import dagger.internal.Provider
import dagger.internal.SingleCheck
import data.DataEntryPoint
import data.DatabaseEntryPoint
import data.categories.CategoryApi
import device.DeviceInformation
import discover.NullElementType
import dispatchers.DispatchersModule
import app.lazy.TaggedHolder
import app.codec.PayloadHolder
import downloads.DownloadsEntryPoint
import flags.EnvironmentFlagQuery
import injection.AppInjector
import interceptor.TimingInterceptor
import kotlinx.coroutines.runBlocking
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import logging.DebugLogConfig
import modules.DatabaseModule
import nl.garnolin.donaldduck.R
import nl.garnolin.donaldduck.data.achievements.remote.AchievementsResponse
import nl.garnolin.donaldduck.data.database.DownloadsDatabase
import nl.garnolin.donaldduck.data.database.ProfileInformationDatabase
import nl.garnolin.donaldduck.data.discover.remote.model.CarouselComics
import nl.garnolin.donaldduck.data.discover.remote.model.CarouselEditions
import nl.garnolin.donaldduck.data.discover.remote.model.CarouselFollowed
import nl.garnolin.donaldduck.data.discover.remote.model.CarouselLastRead
import nl.garnolin.donaldduck.data.discover.remote.model.CarouselMostRead
import nl.garnolin.donaldduck.data.discover.remote.model.CarouselTagGroup
import nl.garnolin.donaldduck.data.discover.remote.model.ImageResponse
import nl.garnolin.donaldduck.data.discover.remote.model.PostFullWidthImage
import nl.garnolin.donaldduck.data.discover.remote.model.PostGiveaway
import nl.garnolin.donaldduck.data.discover.remote.model.PostImage
import nl.garnolin.donaldduck.data.discover.remote.model.PostPoll
import nl.garnolin.donaldduck.data.discover.remote.model.PostQa
import nl.garnolin.donaldduck.data.discover.remote.model.PostQuiz
import nl.garnolin.donaldduck.data.discover.remote.model.PostReader
import nl.garnolin.donaldduck.data.discover.remote.model.PreviewResponse
import nl.garnolin.donaldduck.data.discover.remote.model.TileContentElement
import nl.garnolin.donaldduck.data.discover.remote.model.TileNavigationElement
import nl.garnolin.donaldduck.data.discover.remote.model.TileScreenElement
import nl.garnolin.donaldduck.data.discover.remote.model.TileTagElement
import nl.garnolin.donaldduck.data.discover.remote.model.WidgetResponse
import nl.garnolin.donaldduck.data.interaction.remote.model.ClickAreaResponse
import okhttp3.Cache
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import orientation.OrientationTracker
import privacy.PrivacyStore
import push.PushRegistrar
import push.subscription.SubscriptionManager
import retrofit2.Retrofit
import shortcuts.ShortcutsHelper
import app.quarozo.QuaroZoHelper
import app.discover.HomepageRepository
import tagmanager.ContainerConfig
import storage.AuthenticationStorage
import storage.CacheListStore
import timeouts.TimeoutQuery
import tracking3.TrackingEventListener
import ui.text.ClosableScope
import widgets.WidgetEntryPoint
import workers.WorkerEntryPoint
import app.achievement.AchievementsDatabase
import kotlinx.coroutines.CoroutineScope
import app.download2.UrlApi
import auth.orientation.OrientationAuthViewModel
import achievements.sending.AchievementEventSender
import dagger.hilt.android.internal.builders.ServiceComponentBuilder
import dagger.hilt.android.internal.managers.ServiceComponentManager
import injection.ServiceComponent
import birthday.BirthdayRepositories
import birthday.BirthdayScheduler
import app.files.FileHolder
import birthday.PostBirthdayNotificationBroadcastInjector
import broadcasts.BroadcastInjector
import nl.garnolin.donaldduck.presentation.birthday.services.PostBirthdayNotificationBroadcast
import nl.garnolin.donaldduck.presentation.birthday.services.ScheduleBirthdayNotificationBroadcast
import nl.garnolin.donaldduck.presentation.birthday.services.ScheduleBirthdayNotificationBroadcast_GeneratedInjector

/**
 * Takes the two modules at construction. applicationContextModule is the one source of the
 * Application context for workManager(), shortcutsHelper(), resourceProvider(), cacheStorage() and
 * enableLeakCanary(). databaseModule is used only when createReadingProgressDatasource() asks
 * ApiModule for a DAO. Implementing every listed entry point and injector interface lets this one
 * object serve each of those roles.
 */
class AppComponent2(
    @JvmField val applicationContextModule: ApplicationContextModule,
    @JvmField val databaseModule: DatabaseModule
) : AppInjector, DataEntryPoint, DatabaseEntryPoint, ComponentEntryPoint, CurrentAudioViewModel,
    DownloadsEntryPoint, WidgetEntryPoint, BroadcastEntryPoint, WorkerEntryPoint, FragmentGetContextFix.FragmentGetContextFixEntryPoint,
    di.AppComponent, GeneratedComponent,
    DependencyGraph, InitializerEntryPoint, di.AppModule, ItemActionLambda, CoilEntryPoint, LifecycleObserverEntryPoint, LeakCanaryEntryPoint,
    HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
    ServiceComponentManager.ServiceComponentBuilderEntryPoint, ScheduleBirthdayNotificationBroadcast_GeneratedInjector,
    BroadcastInjector {
    /**
     * Holds the component itself, so reading it gives the same object as `this`.
     */
    val provideTimeProviders: AppComponent2 = this

    // Providers are looked up by the id passed to DeveloperLambda
    @JvmField val requestQueue: Provider<PendingQueueHolder> = DoubleCheck.provider<PendingQueueHolder>(DeveloperLambda(this, 1) as Provider<PendingQueueHolder>)
    /**
     * DoubleCheck.provider does not call the factory when it wraps it, so assigning these fields
     * creates nothing. The first get() runs the factory under a lock and stores the result, and
     * every later get() returns that same instance, even when two threads race on the first call.
     */
    @JvmField val preferencesStorage: Provider<CacheListStore> = DoubleCheck.provider<CacheListStore>(DeveloperLambda(this, 3) as Provider<CacheListStore>)
    @JvmField val profileInformationDatabase: Provider<ProfileInformationDatabase> = DoubleCheck.provider<ProfileInformationDatabase>(DeveloperLambda(this, 4) as Provider<ProfileInformationDatabase>)
    /**
     * The ids do not follow declaration order (3, 4, 2, 5, 9 …). What a field provides depends on
     * its id, not on where it sits in the list, so moving a field does not change what it
     * provides.
     */
    @JvmField val localDataSource: Provider<LocalDataSource> = DoubleCheck.provider<LocalDataSource>(DeveloperLambda(this, 2) as Provider<LocalDataSource>)
    /**
     * SingleCheck.provider also stores the first result, but without a lock. Two threads that call
     * get() for the first time at once can each run the factory, and one of the results is then
     * kept. It suits objects for which an extra instance does no harm.
     */
    @JvmField val environmentStorage: Provider<EnvironmentStorage> = SingleCheck.provider<EnvironmentStorage>(DeveloperLambda(this, 5) as Provider<EnvironmentStorage>)
    /**
     * newHttpClientBuilder() sets this one Cache on every builder it returns, so each client built
     * from those builders shares the same cache.
     */
    @JvmField val httpCache: Provider<Cache> = DoubleCheck.provider<Cache>(DeveloperLambda(this, 9) as Provider<Cache>)
    /**
     * In newHttpClientBuilder() this holder is passed as the warnings argument to both the
     * deprecation interceptor and the duplicate-call interceptor.
     */
    @JvmField val activityTracker: Provider<ScreenStateHolder> = DoubleCheck.provider<ScreenStateHolder>(DeveloperLambda(this, 10) as Provider<ScreenStateHolder>)
    /**
     * With remoteConfigAccessor (id 12), this store is one of the two inputs to appSettings().
     * newHttpClientBuilder() passes that helper to TimeoutQuery to get the client timeouts.
     */
    @JvmField val preferencesStoreProvider: Provider<PreferenceStore> = SingleCheck.provider<PreferenceStore>(DeveloperLambda(this, 11) as Provider<PreferenceStore>)
    @JvmField val remoteConfigStore: Provider<RemoteConfigStore> = DoubleCheck.provider<RemoteConfigStore>(DeveloperLambda(this, 13) as Provider<RemoteConfigStore>)
    @JvmField val remoteConfigAccessor: Provider<RemoteConfigAccessor> = DoubleCheck.provider<RemoteConfigAccessor>(DeveloperLambda(this, 12) as Provider<RemoteConfigAccessor>)
    @JvmField val loginState: Provider<LoginState> = DoubleCheck.provider<LoginState>(DeveloperLambda(this, 16) as Provider<LoginState>)
    @JvmField val authenticationStorage: Provider<AuthenticationStorage> = DoubleCheck.provider<AuthenticationStorage>(DeveloperLambda(this, 17) as Provider<AuthenticationStorage>)
    /**
     * Cached once by DoubleCheck and read by both createReadingProgressDatasource() and
     * homepageRepository(), so they share one ExpiringCache.
     */
    @JvmField val expiringCache: Provider<ExpiringCache> = DoubleCheck.provider<ExpiringCache>(DeveloperLambda(this, 23) as Provider<ExpiringCache>)
    /** The puzzles' unfinished games, kept for the app's life (in place of the game-state store in app.dispatch9.TypedHolder, which waits). */
    @JvmField val gameSaves = app.game.SaveStore()
    /**
     * From here down to id 6 the fields are declared in falling id order: 26, 25, 24, 22, 21, 20,
     * 19, 18, 15, 14, 8, 7, 6.
     */
    @JvmField val trackingInspector: Provider<TrackingEventListener> = DoubleCheck.provider<TrackingEventListener>(DeveloperLambda(this, 26) as Provider<TrackingEventListener>)
    @JvmField val consentMapper: Provider<ConsentMapper> = DoubleCheck.provider<ConsentMapper>(DeveloperLambda(this, 25) as Provider<ConsentMapper>)
    @JvmField val privacyStore: Provider<PrivacyStore> = SingleCheck.provider<PrivacyStore>(DeveloperLambda(this, 24) as Provider<PrivacyStore>)
    @JvmField val globalAppNavigation: Provider<AuthSessionManager> = SingleCheck.provider<AuthSessionManager>(DeveloperLambda(this, 22) as Provider<AuthSessionManager>)
    @JvmField val pipInterceptor: Provider<Interceptor> = SingleCheck.provider<Interceptor>(DeveloperLambda(this, 21) as Provider<Interceptor>)
    /**
     * authHttpClient and authRetrofit are both held by DoubleCheck, so there is only ever one
     * client and one Retrofit for these ids.
     */
    @JvmField val authHttpClient: Provider<OkHttpClient> = DoubleCheck.provider<OkHttpClient>(DeveloperLambda(this, 20) as Provider<OkHttpClient>)
    @JvmField val authRetrofit: Provider<Retrofit> = DoubleCheck.provider<Retrofit>(DeveloperLambda(this, 19) as Provider<Retrofit>)
    @JvmField internal val tokenService: Provider<TokenService> = SingleCheck.provider<TokenService>(DeveloperLambda(this, 18) as Provider<TokenService>)
    @JvmField val authenticationRepository: Provider<SessionManager2> = DoubleCheck.provider<SessionManager2>(DeveloperLambda(this, 15) as Provider<SessionManager2>)
    @JvmField val authorizationInterceptor: Provider<Interceptor> = SingleCheck.provider<Interceptor>(DeveloperLambda(this, 14) as Provider<Interceptor>)
    @JvmField val httpClient: Provider<OkHttpClient> = DoubleCheck.provider<OkHttpClient>(DeveloperLambda(this, 8) as Provider<OkHttpClient>)
    @JvmField val retrofit: Provider<Retrofit> = DoubleCheck.provider<Retrofit>(DeveloperLambda(this, 7) as Provider<Retrofit>)
    /**
     * Despite its name, the field holds a DiscoverApi. createPayloadHolder() reads it for every
     * new PayloadHolder.
     */
    @JvmField val provideBirthday: Provider<DiscoverApi> = SingleCheck.provider<DiscoverApi>(DeveloperLambda(this, 6) as Provider<DiscoverApi>)
    /**
     * createContainerConfig() reads this SearchHistory for each new ContainerConfig.
     */
    @JvmField val searchHistory: Provider<SearchHistory> = SingleCheck.provider<SearchHistory>(DeveloperLambda(this, 27) as Provider<SearchHistory>)
    /**
     * The id 0 factory. clubResourcesWorkerFactory() returns this provider object itself, not an
     * instance.
     */
    @JvmField val contentDataSource: Provider<WorkerFactory> = SingleCheck.provider<WorkerFactory>(DeveloperLambda(this, 0) as Provider<WorkerFactory>)
    /**
     * The queue that collectionLocalDataSource() pairs with WorkManager. It is a separate provider
     * from requestQueue (id 1), pendingRequestQueue (id 44) and readPagesQueue (id 53), though all
     * four hold the PendingQueueHolder type.
     */
    @JvmField val downloadQueue: Provider<PendingQueueHolder> = DoubleCheck.provider<PendingQueueHolder>(DeveloperLambda(this, 29) as Provider<PendingQueueHolder>)
    /**
     * Fields typed Provider<Any> give no type to whoever reads them, so each caller has to cast
     * the result of get() itself.
     */
    @JvmField val recommendationApi: Provider<Any> = SingleCheck.provider<Any>(DeveloperLambda(this, 33) as Provider<Any>)
    @JvmField val authenticatedHttpClient: Provider<OkHttpClient> = DoubleCheck.provider<OkHttpClient>(DeveloperLambda(this, 32) as Provider<OkHttpClient>)
    @JvmField val authenticatedRetrofit: Provider<Retrofit> = DoubleCheck.provider<Retrofit>(DeveloperLambda(this, 31) as Provider<Retrofit>)
    @JvmField val bookmarkRepository: Provider<Any> = SingleCheck.provider<Any>(DeveloperLambda(this, 30) as Provider<Any>)
    /**
     * Despite its name, the field holds a CoroutineScope, cached once by DoubleCheck.
     */
    @JvmField val bookmarkApi: Provider<CoroutineScope> = DoubleCheck.provider<CoroutineScope>(DeveloperLambda(this, 34) as Provider<CoroutineScope>)
    /**
     * DoubleCheck keeps a single DownloadsDatabase, so repeated calls to contentDao(),
     * downloadStorage() and pageCoordinator() read their DAOs from the same database object, while
     * none of those methods caches the DAO itself.
     */
    @JvmField val bookmarkDataSource: Provider<DownloadsDatabase> = DoubleCheck.provider<DownloadsDatabase>(DeveloperLambda(this, 35) as Provider<DownloadsDatabase>)
    /**
     * downloadWorkerFactory() returns this provider.
     */
    @JvmField val provider28: Provider<WorkerFactory> = SingleCheck.provider<WorkerFactory>(DeveloperLambda(this, 28) as Provider<WorkerFactory>)
    @JvmField val collectionApi: Provider<CollectionApi> = SingleCheck.provider<CollectionApi>(DeveloperLambda(this, 38) as Provider<CollectionApi>)
    @JvmField val profileApi: Provider<ProfileApi> = SingleCheck.provider<ProfileApi>(DeveloperLambda(this, 41) as Provider<ProfileApi>)
    @JvmField val resourcePair: Provider<ResourcePair> = DoubleCheck.provider<ResourcePair>(DeveloperLambda(this, 42) as Provider<ResourcePair>)
    /**
     * The one ProfileRepository that createReadingProgressDatasource(), videoOwnerState(),
     * injectScheduleBirthdayNotificationBroadcast() and profileRepositoryProvider() all read.
     */
    @JvmField val profileRepository: Provider<ProfileRepository> = DoubleCheck.provider<ProfileRepository>(DeveloperLambda(this, 40) as Provider<ProfileRepository>)
    @JvmField val pendingRequestQueue: Provider<PendingQueueHolder> = DoubleCheck.provider<PendingQueueHolder>(DeveloperLambda(this, 44) as Provider<PendingQueueHolder>)
    /**
     * Unlike most neighbours, this factory is kept bare rather than passed through
     * DoubleCheck.provider or SingleCheck.provider. The same holds for ids 45, 46, 49, 50 and 69
     * to 74 and 77.
     */
    @JvmField internal val eventSender: Provider<AchievementEventSender> = DeveloperLambda(this, 43) as Provider<AchievementEventSender>
    /**
     * Without a caching wrapper, every get() goes to the factory. Whether that gives a new object
     * each time depends on the factory, so callers should not assume they share one.
     */
    @JvmField val achievementProgressRepository: Provider<AchievementsDatabase> = DeveloperLambda(this, 45) as Provider<AchievementsDatabase>
    /**
     * id 47 is cached by SingleCheck, while the fetcher next to it (id 46) is left bare.
     */
    @JvmField internal val achievementsService: Provider<AchievementsService> = SingleCheck.provider<AchievementsService>(DeveloperLambda(this, 47) as Provider<AchievementsService>)
    @JvmField internal val achievementsFetcher: Provider<AchievementsFetcher> = DeveloperLambda(this, 46) as Provider<AchievementsFetcher>
    @JvmField val analyticsEventMapper: Provider<Any> = DeveloperLambda(this, 49) as Provider<Any>
    @JvmField val orientationTracker: Provider<OrientationTracker> = DoubleCheck.provider<OrientationTracker>(DeveloperLambda(this, 51) as Provider<OrientationTracker>)
    @JvmField internal val analyticsContextProvider: Provider<OrientationAuthViewModel> = DeveloperLambda(this, 50) as Provider<OrientationAuthViewModel>
    /**
     * injectPostBirthdayNotificationBroadcast() hands this tracker to each broadcast.
     */
    @JvmField val analyticsTracker: Provider<AnalyticsTracker> = SingleCheck.provider<AnalyticsTracker>(DeveloperLambda(this, 48) as Provider<AnalyticsTracker>)
    /**
     * achievementsRepositoryProvider() returns this provider.
     */
    @JvmField internal val achievementsRepository: Provider<AchievementsRepository> = DoubleCheck.provider<AchievementsRepository>(DeveloperLambda(this, 39) as Provider<AchievementsRepository>)
    @JvmField val collectionRepository: Provider<Any> = DoubleCheck.provider<Any>(DeveloperLambda(this, 37) as Provider<Any>)
    /**
     * Despite its name, the field holds an AppWorkerFactory. expireFilesWorkerFactory() returns
     * it.
     */
    @JvmField val provideTextLoader: Provider<AppWorkerFactory> = SingleCheck.provider<AppWorkerFactory>(DeveloperLambda(this, 36) as Provider<AppWorkerFactory>)
    @JvmField val readPagesQueue: Provider<PendingQueueHolder> = DoubleCheck.provider<PendingQueueHolder>(DeveloperLambda(this, 53) as Provider<PendingQueueHolder>)
    /**
     * Despite its name, the field holds a UrlApi. createReadingProgressDatasource() wraps it in a
     * MultiTypeHandler.
     */
    @JvmField val offerServiceProvider: Provider<UrlApi> = SingleCheck.provider<UrlApi>(DeveloperLambda(this, 54) as Provider<UrlApi>)
    /**
     * readPagesWorkerFactory() returns provider52, and sendEventsWorkerFactory() returns
     * provider55.
     */
    @JvmField val provider52: Provider<WorkerFactory> = SingleCheck.provider<WorkerFactory>(DeveloperLambda(this, 52) as Provider<WorkerFactory>)
    @JvmField val provider55: Provider<WorkerFactory> = SingleCheck.provider<WorkerFactory>(DeveloperLambda(this, 55) as Provider<WorkerFactory>)
    /**
     * The push ids run from 61 down to 57 in declaration order: interceptor, client, Retrofit,
     * then the API typed CategoryApi.
     */
    @JvmField val pushInterceptor: Provider<Interceptor> = SingleCheck.provider<Interceptor>(DeveloperLambda(this, 61) as Provider<Interceptor>)
    @JvmField val pushHttpClient: Provider<OkHttpClient> = DoubleCheck.provider<OkHttpClient>(DeveloperLambda(this, 60) as Provider<OkHttpClient>)
    @JvmField val pushRetrofit: Provider<Retrofit> = DoubleCheck.provider<Retrofit>(DeveloperLambda(this, 59) as Provider<Retrofit>)
    @JvmField internal val pushApi: Provider<CategoryApi> = SingleCheck.provider<CategoryApi>(DeveloperLambda(this, 58) as Provider<CategoryApi>)
    @JvmField val deviceInformation: Provider<DeviceInformation> = DoubleCheck.provider<DeviceInformation>(DeveloperLambda(this, 64) as Provider<DeviceInformation>)
    @JvmField val pushTokenStore: Provider<PushTokenStore> = SingleCheck.provider<PushTokenStore>(DeveloperLambda(this, 63) as Provider<PushTokenStore>)
    @JvmField val pushRegistrar: Provider<PushRegistrar> = DoubleCheck.provider<PushRegistrar>(DeveloperLambda(this, 62) as Provider<PushRegistrar>)
    @JvmField val subscriptionManager: Provider<SubscriptionManager> = DoubleCheck.provider<SubscriptionManager>(DeveloperLambda(this, 57) as Provider<SubscriptionManager>)
    /**
     * Despite its name, the field holds an AppWorkerFactory. subscribePushWorkerFactory() returns
     * it.
     */
    @JvmField val errorLogger: Provider<AppWorkerFactory> = SingleCheck.provider<AppWorkerFactory>(DeveloperLambda(this, 56) as Provider<AppWorkerFactory>)
    /**
     * startupStorageProvider() returns this provider.
     */
    @JvmField val legalRepository: Provider<PreferencesStartupStorage> = DoubleCheck.provider<PreferencesStartupStorage>(DeveloperLambda(this, 65) as Provider<PreferencesStartupStorage>)
    @JvmField val errorHandler: Provider<Any> = DoubleCheck.provider<Any>(DeveloperLambda(this, 66) as Provider<Any>)
    @JvmField val provider67: Provider<Any> = DoubleCheck.provider<Any>(DeveloperLambda(this, 67) as Provider<Any>)
    /**
     * logWriterProvider() returns provider68.
     */
    @JvmField val provider68: Provider<Any> = DoubleCheck.provider<Any>(DeveloperLambda(this, 68) as Provider<Any>)
    /**
     * Its id, 170, lies well above the range the other fields use (0 to 89).
     */
    @JvmField val amaliaInitialized: Provider<IsAmaliaInitialized> = DoubleCheck.provider<IsAmaliaInitialized>(DeveloperLambda(this, 170) as Provider<IsAmaliaInitialized>)
    /**
     * Ids 69 to 74 are bare. The use-case overrides below return these providers, so each get()
     * made through them goes straight to the factory.
     */
    @JvmField val provideProgressInteractionClientErrorDao: Provider<Application.ActivityLifecycleCallbacks> = DeveloperLambda(this, 69) as Provider<Application.ActivityLifecycleCallbacks>
    @JvmField val provideOverviewInteractionClientErrorDao: Provider<Application.ActivityLifecycleCallbacks> = DeveloperLambda(this, 70) as Provider<Application.ActivityLifecycleCallbacks>
    @JvmField val profileDao: Provider<Application.ActivityLifecycleCallbacks> = DeveloperLambda(this, 71) as Provider<Application.ActivityLifecycleCallbacks>
    @JvmField val readingProgressRepository: Provider<Application.ActivityLifecycleCallbacks> = DeveloperLambda(this, 72) as Provider<Application.ActivityLifecycleCallbacks>
    @JvmField val updateQueue: Provider<Application.ActivityLifecycleCallbacks> = DeveloperLambda(this, 73) as Provider<Application.ActivityLifecycleCallbacks>
    @JvmField val provideInteractionClientErrorMapperProvider: Provider<ActivityTracker> = DeveloperLambda(this, 74) as Provider<ActivityTracker>
    @JvmField val cssCacheClient: Provider<Any> = DoubleCheck.provider<Any>(DeveloperLambda(this, 75) as Provider<Any>)
    /**
     * Despite its name, the field holds BirthdayRepositories.
     * injectPostBirthdayNotificationBroadcast() passes it to injectDispatcher.
     */
    @JvmField val interactionClientProvider: Provider<BirthdayRepositories> = SingleCheck.provider<BirthdayRepositories>(DeveloperLambda(this, 76) as Provider<BirthdayRepositories>)
    @JvmField val contentDatabase: Provider<Any> = DeveloperLambda(this, 77) as Provider<Any>
    @JvmField val adManager: Provider<Any> = DoubleCheck.provider<Any>(DeveloperLambda(this, 78) as Provider<Any>)
    @JvmField val contentClient: Provider<ProfilePreferencesStore> = DoubleCheck.provider<ProfilePreferencesStore>(DeveloperLambda(this, 79) as Provider<ProfilePreferencesStore>)
    /**
     * Cached by DoubleCheck, unlike ids 69 to 73 just above. configurationProviderProvider()
     * returns it.
     */
    @JvmField val appLifecycle: Provider<Application.ActivityLifecycleCallbacks> = DoubleCheck.provider<Application.ActivityLifecycleCallbacks>(DeveloperLambda(this, 80) as Provider<Application.ActivityLifecycleCallbacks>)
    /**
     * id 82 is declared before id 81, and id 83 (unauthenticatedRetrofit) comes last of all.
     */
    @JvmField val tagApi: Provider<TagApi> = SingleCheck.provider<TagApi>(DeveloperLambda(this, 82) as Provider<TagApi>)
    @JvmField val httpClientFactory: Provider<Any> = DoubleCheck.provider<Any>(DeveloperLambda(this, 81) as Provider<Any>)
    /**
     * unauthenticatedHttpClientProvider() returns this provider.
     */
    @JvmField val unauthenticatedHttpClient: Provider<OkHttpClient> = DoubleCheck.provider<OkHttpClient>(DeveloperLambda(this, 84) as Provider<OkHttpClient>)
    @JvmField val analyticsQueue: Provider<FileHolder> = DoubleCheck.provider<FileHolder>(DeveloperLambda(this, 85) as Provider<FileHolder>)
    @JvmField val editionApi: Provider<Any> = SingleCheck.provider<Any>(DeveloperLambda(this, 86) as Provider<Any>)
    @JvmField val editionRepository: Provider<network.EditionRepository> = DoubleCheck.provider<network.EditionRepository>(DeveloperLambda(this, 87) as Provider<network.EditionRepository>)
    @JvmField val comicApi: Provider<Any> = SingleCheck.provider<Any>(DeveloperLambda(this, 88) as Provider<Any>)
    @JvmField val comicRepository: Provider<app.comic2.ComicRepository> = DoubleCheck.provider<app.comic2.ComicRepository>(DeveloperLambda(this, 89) as Provider<app.comic2.ComicRepository>)
    @JvmField val unauthenticatedRetrofit: Provider<Retrofit> = DoubleCheck.provider<Retrofit>(DeveloperLambda(this, 83) as Provider<Retrofit>)

    /**
     * Returns the profileDao of the id 4 database under the declared type CacheFileStore. It
     * caches nothing itself; each call reads the DAO from the database again.
     */
    fun cacheFileStore(): CacheFileStore {
        // The database is the one of id 4; achievementDao() and
        // createReadingProgressDatasource() take theirs from it too.
        val database = profileInformationDatabase.get()
        val dao = database.profileDao
        // Every DAO taken from a database passes through Preconditions.checkNotNullFromProvides
        // before it is returned or used, here and in the other DAO accessors.
        Preconditions.checkNotNullFromProvides(dao)
        return dao
    }

    /**
     * Builds a new ReadingProgressDatasource from eight arguments on each call. The repository and
     * the cache come from cached providers and are shared. The remote handler, the scope and the
     * owner state are new on every call.
     */
    fun createReadingProgressDatasource(): ReadingProgressDatasource {
        val repository = profileRepository.get()
        val offerService = offerServiceProvider.get()
        val backgroundDispatcher = DispatchersModule.backgroundDispatcher()
        // Pairs the UrlApi from id 54 with the background dispatcher to form the remote source.
        val remote = MultiTypeHandler(offerService, backgroundDispatcher)
        val database = profileInformationDatabase.get()
        // The DAO comes through the constructor-supplied databaseModule, not from a provider
        // field.
        val localSource = ApiModule.provideConsentDao(databaseModule, database)
        val cache = expiringCache.get()
        val scope = AppComponent2.dispatchers()
        // videoOwnerState() makes a scope of its own, so the owner state and the datasource get
        // two different ClosableScope objects even though both come from dispatchers().
        val ownerState = videoOwnerState()
        // The main and background dispatchers are passed again on their own, in addition to inside
        // the scope.
        val main = DispatchersModule.mainDispatcher()
        val background = DispatchersModule.backgroundDispatcher()
        // The arguments are positional. main comes before background at the end, so those two must
        // keep that order.
        return ReadingProgressDatasource(
            repository,
            remote,
            localSource,
            cache,
            scope,
            ownerState,
            main,
            background
        )
    }

    /**
     * Returns a CacheControlInterceptor. Since each call makes a new one, two clients get the same
     * interceptor object only if a caller passes the same instance to both.
     */
    fun sharedInterceptor(): Interceptor {
        // Lowercasing with Locale.ROOT makes the result independent of the device locale, where
        // some letters can map differently, such as the Turkish dotless i.
        val buildType = "release".lowercase(Locale.ROOT)
        // The result of this check is not used
        buildType.equals("release")
        // A new CacheControlInterceptor is returned on every call, whatever the build type.
        return CacheControlInterceptor()
    }

    /**
     * Returns the downloadDao of the id 35 database under the declared type ComicRelationDao.
     * downloadsDao() and downloadStorage() reach it through this method, so all three get the same
     * DAO check.
     */
    fun contentDao(): ComicRelationDao {
        // The database is the one of id 35. contentDao(), downloadStorage() and
        // pageCoordinator() all take their DAOs from it.
        val database = bookmarkDataSource.get()
        val dao = database.downloadDao
        Preconditions.checkNotNullFromProvides(dao)
        return dao
    }

    /**
     * Returns the achievementDao of the id 4 database, the same database that cacheFileStore()
     * reads.
     */
    fun achievementDao(): AchievementDatabase {
        val database = profileInformationDatabase.get()
        val dao = database.achievementDao
        Preconditions.checkNotNullFromProvides(dao)
        return dao
    }

    /**
     * Wraps the DAO from contentDao() with the background dispatcher and the value 7, making a new
     * TaggedHolder on each call.
     */
    fun downloadsDao(): TaggedHolder {
        return TaggedHolder(contentDao(), DispatchersModule.backgroundDispatcher(), 7)
    }

    /**
     * Takes two DAOs from one database: editionDao is checked here, and downloadDao is checked
     * inside contentDao(). bookmarkDataSource.get() runs twice, but DoubleCheck returns the same
     * database both times.
     */
    fun downloadStorage(): OkHttpClientProvider {
        val database = bookmarkDataSource.get()
        val relationLoader = database.editionDao
        Preconditions.checkNotNullFromProvides(relationLoader)
        val dao = contentDao()
        val dispatcher = DispatchersModule.backgroundDispatcher()
        return OkHttpClientProvider(relationLoader, dao, dispatcher)
    }

    /**
     * Makes a new helper on each call over the cached PreferenceStore and RemoteConfigAccessor.
     * newHttpClientBuilder() uses it for the timeout.
     */
    fun appSettings(): QuaroZoHelper {
        return QuaroZoHelper(preferencesStoreProvider.get(), remoteConfigAccessor.get())
    }

    fun collectionLocalDataSource(): QuaroZoHelper {
        // The queue is the download queue, id 29. A new WorkManager is taken from workManager() on
        // each call.
        return QuaroZoHelper(workManager(), downloadQueue.get())
    }

    /**
     * The three mipmap ids are positional: favourites, then downloads, then QR code. Reordering
     * them hands the icons to different roles.
     */
    fun shortcutsHelper(): ShortcutsHelper {
        return ShortcutsHelper(
            ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule), R.mipmap.ic_shortcut_favourites, R.mipmap.ic_shortcut_downloads,
            R.mipmap.ic_shortcut_qr_code
        )
    }

    /**
     * Makes a new ApplicationContextModule on each call around the same application context.
     */
    fun resourceProvider(): ApplicationContextModule {
        return ApplicationContextModule(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule))
    }

    /**
     * Returns a builder that has not been built, so the caller can add more before calling
     * build(). Each call makes a new builder, but all of them share the one httpCache. The four
     * environment flags and the timeout are read with runBlocking, so the calling thread waits
     * until every query has returned.
     */
    fun newHttpClientBuilder(): OkHttpClient.Builder {
        val cache = httpCache.get()
        // The constant always lowercases to "release", so isDebug is false here, and
        // TraceHeaderInterceptor gets false.
        val isDebug = "release".lowercase(Locale.ROOT) != "release"
        // Wraps the cached LocalDataSource as the account source for the trace header.
        val accountSource = MultiTypeHandler(localDataSource.get())
        val traceHeaderInterceptor = TraceHeaderInterceptor(accountSource, isDebug)
        val timingStorage = environmentStorage.get()
        val timingClock = ClockUtils(9)
        val timingQuery = EnvironmentFlagQuery(timingStorage, 0)
        val context = kotlin.coroutines.EmptyCoroutineContext
        // Each optional interceptor is only added when its environment setting allows it
        val timingInterceptor: TimingInterceptor?
        if (runBlocking(context, timingQuery)) {
            // Here a true result leaves the timing interceptor out. This is the opposite of flags
            // 1 to 3 below, where true adds theirs. If flag 0 reads false, a TimingInterceptor
            // with a new ClockUtils is added.
            timingInterceptor = null
        } else {
            timingInterceptor = TimingInterceptor(timingClock)
        }
        // Each flag reads environmentStorage again, and SingleCheck normally returns the same
        // storage each time.
        val clubStorage = environmentStorage.get()
        val clubHolder: ClubHolder?
        if (!runBlocking(context, EnvironmentFlagQuery(clubStorage, 1))) {
            clubHolder = null
        } else {
            // ClubHolder is built over the same storage that answered its flag (index 1).
            clubHolder = ClubHolder(clubStorage)
        }
        val deprecationStorage = environmentStorage.get()
        // The warnings holder and a new scope are fetched before flag 2 is read, so a scope is
        // made on every call even when the flag leaves the deprecation interceptor out.
        val deprecationWarnings = activityTracker.get()
        val deprecationScope = dispatchers()
        val deprecationInterceptor: DeprecationInterceptor?
        if (!runBlocking(context, EnvironmentFlagQuery(deprecationStorage, 2))) {
            deprecationInterceptor = null
        } else {
            deprecationInterceptor = DeprecationInterceptor(deprecationWarnings, deprecationScope)
        }
        val duplicateStorage = environmentStorage.get()
        // The duplicate-call interceptor gets a new clock and a new scope of its own, separate
        // from those of the timing and deprecation interceptors.
        val duplicateClock = ClockUtils(9)
        val duplicateWarnings = activityTracker.get()
        val duplicateScope = dispatchers()
        val duplicateCallInterceptor: DuplicateCallInterceptor?
        if (!runBlocking(context, EnvironmentFlagQuery(duplicateStorage, 3))) {
            duplicateCallInterceptor = null
        } else {
            duplicateCallInterceptor = DuplicateCallInterceptor(duplicateWarnings, duplicateClock, duplicateScope)
        }
        val coordinator = appSettings()
        // The query's result is cast to Number and widened to Long, so an Int 30 becomes 30L. A
        // result that is not a Number throws ClassCastException before any builder exists.
        val timeoutSeconds = (runBlocking(context, TimeoutQuery(0, null, coordinator)) as Number).toLong()
        val builder = OkHttpClient.Builder()
        // Putting the shared Cache on the builder makes the clients built from it share one
        // response cache on disk.
        builder.cache(cache)
        // Interceptors are added in a fixed order: trace header first, then timing, club,
        // deprecation and duplicate-call. Each optional one is skipped when its slot is null, so
        // reordering these blocks changes the chain.
        builder.addInterceptor(traceHeaderInterceptor)
        if (timingInterceptor != null) {
            builder.addInterceptor(timingInterceptor)
        }
        if (clubHolder != null) {
            builder.addInterceptor(clubHolder)
        }
        if (deprecationInterceptor != null) {
            builder.addInterceptor(deprecationInterceptor)
        }
        if (duplicateCallInterceptor != null) {
            builder.addInterceptor(duplicateCallInterceptor)
        }
        val unit = TimeUnit.SECONDS
        // The same value in seconds goes into all three timeouts. A result of 30 gives 30 s for
        // read, connect and write.
        builder.readTimeout(timeoutSeconds, unit)
        builder.connectTimeout(timeoutSeconds, unit)
        builder.writeTimeout(timeoutSeconds, unit)
        // Returned before build(), so none of the settings above is final until the caller builds
        // the client.
        return builder
    }

    /**
     * Each call pairs the repository from id 40 with a new scope.
     */
    fun videoOwnerState(): VideoOwnerState {
        val repository = profileRepository.get()
        val scope = dispatchers()
        return VideoOwnerState(repository, scope)
    }

    /**
     * Makes a new PayloadHolder on each call from the cached environment storage, the DiscoverApi
     * (id 6) and the background dispatcher. homepageRepository() calls it once per repository.
     */
    fun createPayloadHolder(): PayloadHolder {
        return PayloadHolder(
            environmentStorage.get(),
            provideBirthday.get(),
            DispatchersModule.backgroundDispatcher()
        )
    }

    fun homepageRepository(): HomepageRepository {
        // Each call builds a new container config, and with it a new page coordinator, work
        // coordinator and context object.
        return HomepageRepository(createPayloadHolder(), expiringCache.get(), createContainerConfig())
    }

    /**
     * The seven arguments are positional: coordinator, resources, history, clock, local data
     * source, resource holder, dispatcher. Each call builds new helpers for all of them except the
     * cached SearchHistory.
     */
    fun createContainerConfig(): ContainerConfig {
        // resourceProvider() is called twice, so ContainerConfig and the resource holder receive
        // two separate ApplicationContextModule instances built from the same application context.
        return ContainerConfig(
            pageCoordinator(),
            resourceProvider(),
            searchHistory.get(),
            ClockUtils(9),
            collectionLocalDataSource(),
            TaggedHolder(9, resourceProvider()),
            DispatchersModule.backgroundDispatcher()
        )
    }

    /**
     * appSettings(), pageCoordinator() and collectionLocalDataSource() all return QuaroZoHelper
     * but take different arguments. Pick the one whose inputs the caller needs.
     */
    fun pageCoordinator(): QuaroZoHelper {
        // This is the same DownloadsDatabase as in contentDao(), here read for its panelDao.
        val database = bookmarkDataSource.get()
        val panelDao = database.panelDao
        Preconditions.checkNotNullFromProvides(panelDao)
        val dispatcher = DispatchersModule.backgroundDispatcher()
        return QuaroZoHelper(panelDao, dispatcher, 12)
    }

    /**
     * WorkManager.getInstance returns the process's single WorkManager for the context, so
     * repeated calls return the same instance rather than new ones.
     */
    override fun workManager(): WorkManager {
        return WorkManager.getInstance(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule))
    }

    /** Hilt's ServiceComponentManager (FirebasePushService) builds each service's component here. */
    override fun serviceComponentBuilder(): ServiceComponentBuilder = ServiceComponent.Builder(this)

    /**
     * Sets five members on the broadcast through the injector. The dispatcher (id 76) and the
     * tracker (id 48) are shared cached objects, while the clock and the scope are new for each
     * broadcast.
     */
    override fun injectPostBirthdayNotificationBroadcast(broadcast: PostBirthdayNotificationBroadcast) {
        PostBirthdayNotificationBroadcastInjector.injectDispatcher(broadcast, interactionClientProvider.get())
        // Each injector call sets one dependency on the broadcast. The clock and scope are new
        // instances on every injection.
        PostBirthdayNotificationBroadcastInjector.injectSettings(broadcast, ClockUtils(9))
        PostBirthdayNotificationBroadcastInjector.injectTracker(broadcast, analyticsTracker.get())
        PostBirthdayNotificationBroadcastInjector.injectScope(broadcast, AppComponent2.dispatchers())
        PostBirthdayNotificationBroadcastInjector.injectNotificationId(broadcast, R.drawable.ic_push_notification_icon)
    }

    /**
     * Assigns three properties directly rather than through an injector. The scheduler and the
     * scope are new for each broadcast, while the repository is the cached one from id 40.
     */
    override fun injectScheduleBirthdayNotificationBroadcast(broadcast: ScheduleBirthdayNotificationBroadcast) {
        broadcast.repository = profileRepository.get()
        broadcast.scheduler = createBirthdayScheduler()
        broadcast.scope = AppComponent2.dispatchers()
    }

    /**
     * Each call makes a new scheduler with a new ClockUtils.
     */
    fun createBirthdayScheduler(): BirthdayScheduler {
        return BirthdayScheduler(ClockUtils(9))
    }

    /** Where the download worker stores the pages it fetches: the app's cache folder. */
    fun cacheStorage(): storage.BirthdayScheduler {
        // storage.BirthdayScheduler is a different type from the birthday.BirthdayScheduler that
        // createBirthdayScheduler() returns. They share a simple name, so check the package when
        // importing.
        return storage.BirthdayScheduler(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule))
    }

    // No module sets the fragment getContext() flag: Hilt's fragment bases (HiltFragment) read the default.
    override fun getDisableFragmentGetContextFix(): Set<Boolean> = emptySet()

    // The entry points of the app's initializers hand out these providers and the scope.
    override fun clubResourcesWorkerFactory(): javax.inject.Provider<*> = contentDataSource

    /**
     * Each worker-factory accessor returns the cached provider object itself, not an instance, so
     * the caller decides when get() runs.
     */
    override fun downloadWorkerFactory(): javax.inject.Provider<*> = provider28

    override fun expireFilesWorkerFactory(): javax.inject.Provider<*> = provideTextLoader

    override fun readPagesWorkerFactory(): javax.inject.Provider<*> = provider52

    override fun sendEventsWorkerFactory(): javax.inject.Provider<*> = provider55

    override fun subscribePushWorkerFactory(): javax.inject.Provider<*> = errorLogger

    override fun authenticationRepositoryProvider(): javax.inject.Provider<*> = authenticationRepository

    override fun startupStorageProvider(): javax.inject.Provider<*> = legalRepository

    override fun achievementsRepositoryProvider(): javax.inject.Provider<*> = achievementsRepository

    override fun profileRepositoryProvider(): javax.inject.Provider<*> = profileRepository

    override fun logWriterProvider(): javax.inject.Provider<*> = provider68

    override fun unauthenticatedHttpClientProvider(): javax.inject.Provider<*> = unauthenticatedHttpClient

    /**
     * The next five overrides return the bare providers for ids 69 to 73, and
     * warningsUseCaseProvider() returns the bare id 74. configurationProviderProvider() alone
     * returns a DoubleCheck-wrapped provider (id 80).
     */
    override fun achievementsUseCaseProvider() = provideProgressInteractionClientErrorDao

    override fun appThemeUseCaseProvider() = provideOverviewInteractionClientErrorDao

    override fun forceUpdateUseCaseProvider() = profileDao

    override fun remoteConfigurationUseCaseProvider() = readingProgressRepository

    override fun secureFlagUseCaseProvider() = updateQueue

    override fun configurationProviderProvider() = appLifecycle

    override fun warningsUseCaseProvider() = provideInteractionClientErrorMapperProvider

    /** A new scope on each call. */
    override fun applicationScope(): ClosableScope = dispatchers()

    /** Leak detection dumps the heap and shows its launcher icon in a debuggable build. */
    @EnableLeakCanary
    fun enableLeakCanary(): Boolean {
        // Reads the context from the module each time, not from a stored field.
        val context = ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule)
        // True only when the FLAG_DEBUGGABLE bit is set in the application's flags. A release
        // build without android:debuggable gives flags & FLAG_DEBUGGABLE == 0, so the result is
        // false.
        return context.applicationInfo.flags and android.content.pm.ApplicationInfo.FLAG_DEBUGGABLE != 0
    }

    /**
     * The lambda defers the check: enableLeakCanary() runs each time the lambda is invoked, not
     * when settings() is called.
     */
    override fun settings() = LeakCanarySettings { enableLeakCanary() }

    // The builder makes the activity-retained component, FeatureComponent, of this component.
    override fun retainedComponentBuilder(): ActivityRetainedComponentBuilder {
        // Makes a new builder on each call, with this component as its parent.
        return RetainedComponentBuilder(this)
    }

    companion object {
        /** The key under which the homepage JSON names each widget's subtype. */
        private const val WIDGET_LABEL_KEY = "type"

        /**
         * Makes a new ClosableScope on each call. The component keeps no reference to it, so a
         * caller that needs the same scope later must hold on to it.
         */
        @JvmStatic
        fun dispatchers(): ClosableScope {
            // Background comes first in the ClosableScope constructor and main second. Swapping
            // them changes which dispatcher each role gets.
            val background = DispatchersModule.backgroundDispatcher()
            val main = DispatchersModule.mainDispatcher()
            return ClosableScope(background, main)
        }

        /**
         * Since the constant lowercases to "release", the comparison is false and debug logging
         * stays off.
         */
        @JvmStatic
        fun debugLogConfig(): DebugLogConfig {
            return DebugLogConfig("release".lowercase(Locale.ROOT) != "release")
        }

        /**
         * Builds a new Moshi on each call, so callers that decode often should keep the instance
         * they get.
         */
        @JvmStatic
        fun jsonParser(): Moshi {
            // A repeated label throws IllegalArgumentException while the parser is being built,
            // before any JSON is read. The JSON names the subtype under WIDGET_LABEL_KEY.
            // Labels and subtypes grow in step, in the order LastRead, MostRead, Followed,
            // Editions, then the rest, each WidgetResponse subtype paired with its label.
            val factory = PolymorphicJsonAdapterFactory.of(WidgetResponse::class.java, WIDGET_LABEL_KEY)
                .withSubtype(WidgetResponse.Carousel.LastRead::class.java, CarouselLastRead.LAST_READ.label)
                .withSubtype(WidgetResponse.Carousel.MostRead::class.java, CarouselMostRead.MOST_READ.label)
                .withSubtype(WidgetResponse.Carousel.Followed::class.java, CarouselFollowed.FOLLOWED.label)
                .withSubtype(WidgetResponse.Carousel.Editions::class.java, CarouselEditions.EDITIONS.label)
                .withSubtype(WidgetResponse.Carousel.Comics::class.java, CarouselComics.COMICS.label)
                .withSubtype(WidgetResponse.Carousel.TagGroup::class.java, CarouselTagGroup.TAG_GROUP.label)
                .withSubtype(WidgetResponse.Post.Image::class.java, PostImage.IMAGE.label)
                .withSubtype(WidgetResponse.Post.Giveaway::class.java, PostGiveaway.GIVEAWAY.label)
                .withSubtype(WidgetResponse.Post.FullWidthImage::class.java, PostFullWidthImage.FULL_WIDTH_IMAGE.label)
                .withSubtype(WidgetResponse.Post.Reader::class.java, PostReader.READER.label)
                .withSubtype(WidgetResponse.Post.Poll::class.java, PostPoll.POLL.label)
                .withSubtype(WidgetResponse.Post.Quiz::class.java, PostQuiz.QUIZ.label)
                .withSubtype(WidgetResponse.Post.Qa::class.java, PostQa.QA.label)
                .withSubtype(WidgetResponse.TileElement.ContentElement::class.java, TileContentElement.CONTENT_ELEMENT.label)
                .withSubtype(WidgetResponse.TileElement.ScreenElement::class.java, TileScreenElement.SCREEN_ELEMENT.label)
                .withSubtype(WidgetResponse.TileElement.NavigationElement::class.java, TileNavigationElement.NAVIGATION_ELEMENT.label)
                .withSubtype(WidgetResponse.TileElement.TagElement::class.java, TileTagElement.TAG_ELEMENT.label)
                .withSubtype(WidgetResponse.NullElement::class.java, NullElementType.label)
            // Every label and subtype registered above carries over; only the fallback changes from
            // none to one that reads an unknown label as null.
            val factoryWithFallback = factory.withDefaultValue(null)
            // Moshi asks the factories in the order add() registered them, so the widget factory
            // answers for WidgetResponse before KotlinJsonAdapterFactory could handle it by
            // reflection.
            val builder = Moshi.Builder()
            // The widget factory is registered before the Kotlin adapter factory and before the
            // per-type adapters below. Keep this order when adding entries.
            builder.add(factoryWithFallback)
            // KotlinJsonAdapterFactory uses Kotlin reflection to honour constructor defaults and
            // nullability. A JSON object missing a non-null property with no default throws
            // JsonDataException.
            builder.add(KotlinJsonAdapterFactory())
            // Dates are read and written as RFC 3339 strings, and written in UTC.
            builder.add(Date::class.java, Rfc3339DateJsonAdapter())
            // The enum types used in responses each get an adapter from EnumJsonAdapter.create,
            // keyed by their own class.
            builder.add(ClickAreaResponse.TYPE::class.java, EnumJsonAdapter.create(ClickAreaResponse.TYPE::class.java))
            builder.add(ImageResponse.Position::class.java, EnumJsonAdapter.create(ImageResponse.Position::class.java))
            builder.add(
                PreviewResponse.ContentTypeResponse::class.java,
                EnumJsonAdapter.create(PreviewResponse.ContentTypeResponse::class.java)
            )
            builder.add(
                AchievementsResponse.Achievement.TYPE::class.java,
                EnumJsonAdapter.create(AchievementsResponse.Achievement.TYPE::class.java)
            )
            // After build() the parser's adapters are fixed. To add a type, register it on the
            // builder above.
            return builder.build()
        }
    }
}
