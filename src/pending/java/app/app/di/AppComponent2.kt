package app.di

import account.AccountManager
import broadcasts.BroadcastEntryPoint
import broadcasts.BroadcastInjector
import birthday.PostBirthdayNotificationBroadcastInjector
import network.cache.CacheInterceptor
import clock.ClockUtils
import common.DataCoordinator
import components.ComponentEntryPoint
import concurrency.AppDispatchers
import config.ConfigRepository
import content.ContentDao
import app.coroutines.StringUtils
import data.DataEntryPoint
import data.DatabaseEntryPoint
import debug.DebugSettings
import device.DeviceInfoProvider
import discover.NullElementType
import dispatchers.DispatchersModule
import dispatchers.JobDispatcher
import downloads.DownloadsEntryPoint
import app.environment2.EnvironmentStorage
import files.ContentFileDao
import flags.EnvironmentFlagQuery
import headers.HeaderFactory
import home.HomeRepository
import injection.AppInjector
import app.interceptor.ClubHolder
import app.interceptor.DeprecationInterceptor
import app.interceptor.DuplicateCallInterceptor
import interceptor.TimingInterceptor
import androidx.work.WorkManager
import dagger.internal.DoubleCheck
import dagger.internal.Preconditions
import dagger.internal.Provider
import dagger.internal.SingleCheck
import dagger.hilt.android.internal.modules.ApplicationContextModule
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory
import kotlinx.coroutines.runBlocking
import java.util.Collections
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import okhttp3.Cache
import okhttp3.OkHttpClient
import json.DateAdapter
import json.EnumAdapters
import logging.DebugLogConfig
import logging.LoggingHeaderInterceptor
import modules.ModuleProvisions
import network.OkHttpClientProvider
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
import nl.garnolin.donaldduck.presentation.birthday.services.PostBirthdayNotificationBroadcast
import notifications.NotificationPoster
import offers.OfferService
import pages.ContentPageDao
import preferences.PreferencesStore
import profile.ProfileDao
import promotions.PromotionRepository
import reader.ReaderRepository
import reader.ReaderStateStore
import repository.MainRepository
import app.playback.request.TypedDispatcher
import resources.ResourceProvider
import search.SearchHistory
import settings.ProfileSettingsDao
import shortcuts.ShortcutsHelper
import storage.LocalStorage
import store.ContentStore
import sync.SyncManager
import timeouts.TimeoutQuery
import tracking.EventTracker
import usecases.RepositoryInteractor
import warnings.WarningsQueue
import widgets.WidgetEntryPoint
import workers.WorkerEntryPoint

/**
 * Dependency container for the app. Most members are providers keyed by an integer id, and the
 * remaining functions build a new object on each call from those providers.
 */
class AppComponent2(
    val provideDownloadDao: ApplicationContextModule,
    val provideSettings: TypedDispatcher
) : AppInjector, DataEntryPoint, DatabaseEntryPoint, ComponentEntryPoint, CurrentAudioViewModel,
    DownloadsEntryPoint, WidgetEntryPoint, BroadcastEntryPoint, BroadcastInjector, WorkerEntryPoint {
    /**
     * Exposes the component itself under this name, so callers that ask for it receive this same
     * instance.
     */
    val provideTimeProviders: AppComponent2 = this

    // Providers are looked up by the id passed to DeveloperLambda
    val provideDownloadDao1: Provider<*> = StringUtils.provider(this, 1)
    /**
     * Ids do not follow declaration order, and the id alone selects what a provider yields. Each
     * id must stay unique across these fields.
     */
    val provider3: Provider<*> = DoubleCheck.provider(DeveloperLambda(this, 3))
    val provideResources: Provider<*> = StringUtils.provider(this, 4)
    val deviceInfoProvider: Provider<*> = DoubleCheck.provider(DeveloperLambda(this, 2))
    val providePlatformContentClient: Provider<*> = SingleCheck.provider(DeveloperLambda(this, 5))
    val matHttpClient: Provider<*> = StringUtils.provider(this, 9)
    val provideDownloadDao2: Provider<*> = StringUtils.provider(this, 10)
    val preferencesStoreProvider: Provider<*> = SingleCheck.provider(DeveloperLambda(this, 11))
    val provider13: Provider<*> = DoubleCheck.provider(DeveloperLambda(this, 13))
    val providePlatformInteractionClient: Provider<*> = DoubleCheck.provider(DeveloperLambda(this, 12))
    val articleContentClient: Provider<*> = StringUtils.provider(this, 16)
    val tagsRepository: Provider<*> = DoubleCheck.provider(DeveloperLambda(this, 17))
    val connectivityModels: Provider<*> = DoubleCheck.provider(DeveloperLambda(this, 23))
    val avatarFrameRepository: Provider<*> = StringUtils.provider(this, 26)
    val provider25: Provider<*> = StringUtils.provider(this, 25)
    val widgetsRebuildExecutor: Provider<*> = SingleCheck.provider(DeveloperLambda(this, 24))
    val mainDispatchChecker: Provider<*> = SingleCheck.provider(DeveloperLambda(this, 22))
    val impliedDispatchers: Provider<*> = FormatUtils.provider(this, 21)
    val mainDispatcher: Provider<*> = StringUtils.provider(this, 20)
    val pushNotifications: Provider<*> = StringUtils.provider(this, 19)
    val fileUtils: Provider<*> = FormatUtils.provider(this, 18)
    val provider15: Provider<*> = DoubleCheck.provider(DeveloperLambda(this, 15))
    val homepageApi: Provider<*> = FormatUtils.provider(this, 14)
    val articleInteractionService: Provider<*> = StringUtils.provider(this, 8)
    val contentRepository: Provider<*> = StringUtils.provider(this, 7)
    val provideBirthday: Provider<*> = FormatUtils.provider(this, 6)
    val pageRepository: Provider<*> = SingleCheck.provider(DeveloperLambda(this, 27))
    val contentDataSource: Provider<*> = FormatUtils.provider(this, 0)
    val errormessages: Provider<*> = StringUtils.provider(this, 29)
    val devicePersonalization: Provider<*> = FormatUtils.provider(this, 33)
    val dayConfigHolder: Provider<*> = StringUtils.provider(this, 32)
    val featureFlagEvaluator: Provider<*> = StringUtils.provider(this, 31)
    val bookmarkRepository: Provider<*> = FormatUtils.provider(this, 30)
    val bookmarkApi: Provider<*> = StringUtils.provider(this, 34)
    val bookmarkDataSource: Provider<*> = StringUtils.provider(this, 35)
    val provider28: Provider<*> = FormatUtils.provider(this, 28)
    val articleMetaRepository: Provider<*> = FormatUtils.provider(this, 38)
    val provider41: Provider<*> = FormatUtils.provider(this, 41)
    val networkAwareInterceptors: Provider<*> = StringUtils.provider(this, 42)
    val readerSessionManager: Provider<*> = DoubleCheck.provider(DeveloperLambda(this, 40))
    val provideStateJdbcClient: Provider<*> = StringUtils.provider(this, 44)
    /**
     * Unlike most neighbours, this factory is kept bare rather than passed through StringUtils,
     * FormatUtils, DoubleCheck.provider or SingleCheck.provider. The same holds for ids 45, 46, 49, 50 and 69 to 74 and
     * 77.
     */
    val provider43: DeveloperLambda = DeveloperLambda(this, 43)
    val provider45: DeveloperLambda = DeveloperLambda(this, 45)
    val provideUpdateQueueProvider: Provider<*> = FormatUtils.provider(this, 47)
    val subscriptionCheckerProvider: DeveloperLambda = DeveloperLambda(this, 46)
    val downloadConfig: DeveloperLambda = DeveloperLambda(this, 49)
    val repositoryModels: Provider<*> = StringUtils.provider(this, 51)
    val provider50: DeveloperLambda = DeveloperLambda(this, 50)
    val articleDownloadDao: Provider<*> = FormatUtils.provider(this, 48)
    val provider39: Provider<*> = DoubleCheck.provider(DeveloperLambda(this, 39))
    val provider37: Provider<*> = DoubleCheck.provider(DeveloperLambda(this, 37))
    val provideTextLoader: Provider<*> = FormatUtils.provider(this, 36)
    val tadBodyBuilder: Provider<*> = StringUtils.provider(this, 53)
    val offerServiceProvider: Provider<*> = FormatUtils.provider(this, 54)
    val provider52: Provider<*> = FormatUtils.provider(this, 52)
    val provider55: Provider<*> = FormatUtils.provider(this, 55)
    val dataSharing: Provider<*> = FormatUtils.provider(this, 61)
    val realmMigration: Provider<*> = StringUtils.provider(this, 60)
    val legalVersion: Provider<*> = StringUtils.provider(this, 59)
    val legalAcceptance: Provider<*> = FormatUtils.provider(this, 58)
    val consentStore: Provider<*> = DoubleCheck.provider(DeveloperLambda(this, 64))
    val HttpResponseMapper: Provider<*> = SingleCheck.provider(DeveloperLambda(this, 63))
    val HttpCallFactory: Provider<*> = DoubleCheck.provider(DeveloperLambda(this, 62))
    val HttpExceptionMapper: Provider<*> = DoubleCheck.provider(DeveloperLambda(this, 57))
    val errorLogger: Provider<*> = FormatUtils.provider(this, 56)
    val legalRepository: Provider<*> = DoubleCheck.provider(DeveloperLambda(this, 65))
    val errorHandler: Provider<*> = StringUtils.provider(this, 66)
    val provider67: Provider<*> = StringUtils.provider(this, 67)
    val provider68: Provider<*> = StringUtils.provider(this, 68)
    val provideProgressInteractionClientErrorDao: DeveloperLambda = DeveloperLambda(this, 69)
    val provideOverviewInteractionClientErrorDao: DeveloperLambda = DeveloperLambda(this, 70)
    val profileDao: DeveloperLambda = DeveloperLambda(this, 71)
    val readingProgressRepository: DeveloperLambda = DeveloperLambda(this, 72)
    val updateQueue: DeveloperLambda = DeveloperLambda(this, 73)
    val provideInteractionClientErrorMapperProvider: DeveloperLambda = DeveloperLambda(this, 74)
    val cssCacheClient: Provider<*> = StringUtils.provider(this, 75)
    val interactionClientProvider: Provider<*> = SingleCheck.provider(DeveloperLambda(this, 76))
    val contentDatabase: DeveloperLambda = DeveloperLambda(this, 77)
    val adManager: Provider<*> = DoubleCheck.provider(DeveloperLambda(this, 78))
    val contentClient: Provider<*> = DoubleCheck.provider(DeveloperLambda(this, 79))
    val appLifecycle: Provider<*> = DoubleCheck.provider(DeveloperLambda(this, 80))
    val imageLoader1: Provider<*> = FormatUtils.provider(this, 82)
    val httpClientFactory: Provider<*> = DoubleCheck.provider(DeveloperLambda(this, 81))
    val widgetApi: Provider<*> = StringUtils.provider(this, 84)
    val profileRepository: Provider<*> = StringUtils.provider(this, 83)

    fun profileInformationDao(): ProfileDao {
        // The provider with id 4 must yield a ProfileInformationDatabase, or this cast throws
        // ClassCastException. profileSettingsDao() and homeRepository() rely on the same provider.
        val database = provideResources.get() as ProfileInformationDatabase
        val dao = database.profileDao()
        // Every DAO taken from a database passes through Preconditions.checkNotNullFromProvides
        // before it is returned or used, here and in the other DAO accessors.
        Preconditions.checkNotNullFromProvides(dao)
        return dao
    }

    fun cacheInterceptor(): CacheInterceptor {
        val buildType = "release".lowercase(Locale.ROOT)
        // The result of this check is not used
        buildType.equals("release")
        // A new CacheInterceptor is returned on every call, whatever the build type.
        return CacheInterceptor()
    }

    fun contentDao(): ContentDao {
        // The provider with id 35 must yield a DownloadsDatabase. contentDao(),
        // okHttpClientProvider() and pageCoordinator() all cast its result this way.
        val database = bookmarkDataSource.get() as DownloadsDatabase
        val dao = database.contentDao()
        Preconditions.checkNotNullFromProvides(dao)
        return dao
    }

    fun profileSettingsDao(): ProfileSettingsDao {
        val database = provideResources.get() as ProfileInformationDatabase
        val dao = database.profileSettingsDao()
        Preconditions.checkNotNullFromProvides(dao)
        return dao
    }

    fun contentStore(): ContentStore {
        // contentDao() runs again here, so each store gets a DAO taken freshly from the database.
        return ContentStore(contentDao(), DispatchersModule.backgroundDispatcher(), 7)
    }

    fun readerRepository(): ReaderRepository {
        // Each call builds a new SyncManager, and with it a new page coordinator, work coordinator
        // and context object.
        return ReaderRepository(configRepository(), connectivityModels.get() as AccountManager, syncManager())
    }

    fun okHttpClientProvider(): OkHttpClientProvider {
        val database = bookmarkDataSource.get() as DownloadsDatabase
        val fileDao = database.contentFileDao()
        Preconditions.checkNotNullFromProvides(fileDao)
        val dao = contentDao()
        val dispatcher = DispatchersModule.backgroundDispatcher()
        return OkHttpClientProvider(fileDao, dao, dispatcher)
    }

    fun storageCoordinator(): DataCoordinator {
        return DataCoordinator(
            preferencesStoreProvider.get() as PreferencesStore,
            providePlatformInteractionClient.get() as LocalStorage
        )
    }

    fun syncManager(): SyncManager {
        // contextModule() is called twice, so SyncManager and ResourceProvider receive two
        // separate ApplicationContextModule instances built from the same application context.
        return SyncManager(
            pageCoordinator(),
            contextModule(),
            pageRepository.get() as SearchHistory,
            ClockUtils(9),
            workCoordinator(),
            ResourceProvider(9, contextModule()),
            DispatchersModule.backgroundDispatcher()
        )
    }

    /**
     * storageCoordinator(), pageCoordinator() and workCoordinator() all return DataCoordinator but
     * take different arguments. Pick the one whose inputs the caller needs.
     */
    fun pageCoordinator(): DataCoordinator {
        val database = bookmarkDataSource.get() as DownloadsDatabase
        val pageDao: ContentPageDao = database.contentPageDao()
        Preconditions.checkNotNullFromProvides(pageDao)
        val dispatcher = DispatchersModule.backgroundDispatcher()
        return DataCoordinator(pageDao, dispatcher, 12)
    }

    fun homeRepository(): HomeRepository {
        val repository = readerSessionManager.get() as MainRepository
        val offerService = offerServiceProvider.get() as OfferService
        val backgroundDispatcher = DispatchersModule.backgroundDispatcher()
        val promotionRepository = PromotionRepository(offerService, backgroundDispatcher)
        val database = provideResources.get() as ProfileInformationDatabase
        // The home cache comes from the constructor-supplied provideSettings, not from a provider
        // field.
        val homeCache = ModuleProvisions.provideHomeCache(provideSettings, database)
        val accountManager = connectivityModels.get() as AccountManager
        val appDispatchers = dispatchers()
        val interactor = repositoryInteractor()
        // The main and background dispatchers are passed again on their own, in addition to inside
        // appDispatchers.
        val main = DispatchersModule.mainDispatcher()
        val background = DispatchersModule.backgroundDispatcher()
        return HomeRepository(
            repository,
            promotionRepository,
            homeCache,
            accountManager,
            appDispatchers,
            interactor,
            main,
            background
        )
    }

    fun shortcutsHelper(): ShortcutsHelper {
        // The three icons must follow the constructor order: favourites, then downloads, then QR
        // code.
        return ShortcutsHelper(
            ApplicationContextModule_ProvideContextFactory.provideContext(provideDownloadDao), R.mipmap.ic_shortcut_favourites, R.mipmap.ic_shortcut_downloads,
            R.mipmap.ic_shortcut_qr_code
        )
    }

    fun configRepository(): ConfigRepository {
        return ConfigRepository(
            providePlatformContentClient.get() as EnvironmentStorage,
            provideBirthday.get() as ReaderStateStore,
            DispatchersModule.backgroundDispatcher()
        )
    }

    fun workCoordinator(): DataCoordinator {
        // The provider with id 29 must yield a JobDispatcher. A new scheduler is taken from
        // workScheduler() on each call.
        return DataCoordinator(workScheduler(), errormessages.get() as JobDispatcher)
    }

    /**
     * Returns a new instance on every call, so callers never share one.
     */
    fun contextModule(): ApplicationContextModule {
        return ApplicationContextModule(ApplicationContextModule_ProvideContextFactory.provideContext(provideDownloadDao))
    }

    fun debugSettings(): DebugSettings {
        return ModuleProvisions.provideDebugSettings(
            "release".lowercase(Locale.ROOT) != "release",
            preferencesStoreProvider.get() as PreferencesStore
        )
    }

    override fun injectPostBirthdayNotificationBroadcast(broadcast: PostBirthdayNotificationBroadcast) {
        PostBirthdayNotificationBroadcastInjector.injectNotificationPoster(
            broadcast,
            interactionClientProvider.get() as NotificationPoster
        )
        // Each injector call sets one dependency on the broadcast. The clock and dispatchers are
        // new instances on every injection.
        PostBirthdayNotificationBroadcastInjector.injectClock(broadcast, ClockUtils(9))
        PostBirthdayNotificationBroadcastInjector.injectEventTracker(broadcast, articleDownloadDao.get() as EventTracker)
        PostBirthdayNotificationBroadcastInjector.injectDispatchers(broadcast, dispatchers())
        PostBirthdayNotificationBroadcastInjector.injectNotificationIcon(broadcast, R.drawable.ic_push_notification_icon)
    }

    fun okHttpClientBuilder(): OkHttpClient.Builder {
        val cache = matHttpClient.get() as Cache
        // Both sides of this comparison are the literal "release", so isDebug is false as written.
        // The same holds in debugSettings() and debugLogConfig().
        val isDebug = "release".lowercase(Locale.ROOT) != "release"
        val headerFactory = HeaderFactory(deviceInfoProvider.get() as DeviceInfoProvider)
        val loggingInterceptor = LoggingHeaderInterceptor(headerFactory, isDebug)
        val timingStorage = providePlatformContentClient.get() as EnvironmentStorage
        val timingClock = ClockUtils(9)
        val timingQuery = EnvironmentFlagQuery(timingStorage, 0)
        // All four flag queries and the timeout query are evaluated against this one context.
        val context = kotlin.coroutines.EmptyCoroutineContext
        // Each optional interceptor is only added when its environment setting allows it
        val timingInterceptor: TimingInterceptor?
        if (runBlocking(context, timingQuery) as Boolean) {
            timingInterceptor = null
        } else {
            timingInterceptor = TimingInterceptor(timingClock)
        }
        val clubStorage = providePlatformContentClient.get() as EnvironmentStorage
        val clubHolder: ClubHolder?
        if (!(runBlocking(context, EnvironmentFlagQuery(clubStorage, 1)) as Boolean)) {
            clubHolder = null
        } else {
            clubHolder = ClubHolder(clubStorage)
        }
        val deprecationStorage = providePlatformContentClient.get() as EnvironmentStorage
        val deprecationWarnings = provideDownloadDao2.get() as WarningsQueue
        val deprecationDispatchers = dispatchers()
        val deprecationInterceptor: DeprecationInterceptor?
        if (!(runBlocking(context, EnvironmentFlagQuery(deprecationStorage, 2)) as Boolean)) {
            deprecationInterceptor = null
        } else {
            deprecationInterceptor = DeprecationInterceptor(deprecationWarnings, deprecationDispatchers)
        }
        val duplicateStorage = providePlatformContentClient.get() as EnvironmentStorage
        val duplicateClock = ClockUtils(9)
        val duplicateWarnings = provideDownloadDao2.get() as WarningsQueue
        val duplicateDispatchers = dispatchers()
        val duplicateCallInterceptor: DuplicateCallInterceptor?
        if (!(runBlocking(context, EnvironmentFlagQuery(duplicateStorage, 3)) as Boolean)) {
            duplicateCallInterceptor = null
        } else {
            duplicateCallInterceptor = DuplicateCallInterceptor(duplicateWarnings, duplicateClock, duplicateDispatchers)
        }
        val coordinator = storageCoordinator()
        // One query result sets all three timeouts below. It is read as a Number and truncated by
        // toLong(), so 30.5 becomes 30 seconds.
        val timeoutSeconds = (runBlocking(context, TimeoutQuery(0, null, coordinator)) as Number).toLong()
        val builder = OkHttpClient.Builder()
        builder.cache(cache)
        // Interceptors are added in a fixed order: logging first, then timing, club, deprecation
        // and duplicate-call. Each optional one is skipped when its slot is null, so reordering
        // these blocks changes the chain.
        builder.addInterceptor(loggingInterceptor)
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
        return builder
    }

    /**
     * Each call pairs the repository from id 40 with a new AppDispatchers.
     */
    fun repositoryInteractor(): RepositoryInteractor {
        val repository = readerSessionManager.get() as MainRepository
        val appDispatchers = dispatchers()
        return RepositoryInteractor(repository, appDispatchers)
    }

    fun workScheduler(): WorkManager {
        return WorkManager.getInstance(ApplicationContextModule_ProvideContextFactory.provideContext(provideDownloadDao))
    }

    companion object {
        @JvmStatic
        fun dispatchers(): AppDispatchers {
            // Background comes first in the AppDispatchers constructor and main second. Swapping
            // them changes which dispatcher each role gets.
            val background = DispatchersModule.backgroundDispatcher()
            val main = DispatchersModule.mainDispatcher()
            return AppDispatchers(background, main)
        }

        @JvmStatic
        fun debugLogConfig(): DebugLogConfig {
            return DebugLogConfig("release".lowercase(Locale.ROOT) != "release")
        }

        @JvmStatic
        fun jsonParser(): ml.b0_2 {
            val dateAdapter = DateAdapter()
            // Collections.EMPTY_LIST cannot be modified, so every step copies it into a fresh
            // ArrayList before adding. Earlier lists stay unchanged.
            val emptyList: List<Any?> = Collections.EMPTY_LIST
            val lastReadLabel = CarouselLastRead.label
            // A null label throws NullPointerException and a repeated label throws
            // IllegalArgumentException. Both happen while the parser is being built, before any
            // JSON is read.
            if (lastReadLabel == null) {
                throw NullPointerException("label == null")
            }
            // Against the empty list this check cannot throw. It only guards later labels against
            // the ones already added.
            if (emptyList.contains(lastReadLabel)) {
                throw IllegalArgumentException("Labels must be unique.")
            }
            // Labels and subtypes grow in step, so index i of one list pairs with index i of the
            // other. After four steps both lists hold four entries in the order LastRead,
            // MostRead, Followed, Editions.
            val labels1 = ArrayList<Any?>(emptyList)
            labels1.add(lastReadLabel)
            val subtypes1 = ArrayList<Any?>(emptyList)
            subtypes1.add(WidgetResponse.Carousel.LastRead::class.java)
            val mostReadLabel = CarouselMostRead.label
            if (mostReadLabel == null) {
                throw NullPointerException("label == null")
            }
            if (labels1.contains(mostReadLabel)) {
                throw IllegalArgumentException("Labels must be unique.")
            }
            val labels2 = ArrayList<Any?>(labels1)
            labels2.add(mostReadLabel)
            val subtypes2 = ArrayList<Any?>(subtypes1)
            subtypes2.add(WidgetResponse.Carousel.MostRead::class.java)
            val followedLabel = CarouselFollowed.label
            if (followedLabel == null) {
                throw NullPointerException("label == null")
            }
            if (labels2.contains(followedLabel)) {
                throw IllegalArgumentException("Labels must be unique.")
            }
            val labels3 = ArrayList<Any?>(labels2)
            labels3.add(followedLabel)
            val subtypes3 = ArrayList<Any?>(subtypes2)
            subtypes3.add(WidgetResponse.Carousel.Followed::class.java)
            val editionsLabel = CarouselEditions.label
            if (editionsLabel == null) {
                throw NullPointerException("label == null")
            }
            if (labels3.contains(editionsLabel)) {
                throw IllegalArgumentException("Labels must be unique.")
            }
            val labels4 = ArrayList<Any?>(labels3)
            labels4.add(editionsLabel)
            val subtypes4 = ArrayList<Any?>(subtypes3)
            subtypes4.add(WidgetResponse.Carousel.Editions::class.java)
            // The first four carousels are registered by hand, with explicit checks. The rest are
            // chained through b(), each pairing a WidgetResponse subtype with its label.
            val widgetFactory = nl.d_2(labels4, subtypes4, null)
                .b(WidgetResponse.Carousel.Comics::class.java, CarouselComics.label)
                .b(WidgetResponse.Carousel.TagGroup::class.java, CarouselTagGroup.label)
                .b(WidgetResponse.Post.Image::class.java, PostImage.label)
                .b(WidgetResponse.Post.Giveaway::class.java, PostGiveaway.label)
                .b(WidgetResponse.Post.FullWidthImage::class.java, PostFullWidthImage.label)
                .b(WidgetResponse.Post.Reader::class.java, PostReader.label)
                .b(WidgetResponse.Post.Poll::class.java, PostPoll.label)
                .b(WidgetResponse.Post.Quiz::class.java, PostQuiz.label)
                .b(WidgetResponse.Post.Qa::class.java, PostQa.label)
                .b(WidgetResponse.TileElement.ContentElement::class.java, TileContentElement.label)
                .b(WidgetResponse.TileElement.ScreenElement::class.java, TileScreenElement.label)
                .b(WidgetResponse.TileElement.NavigationElement::class.java, TileNavigationElement.label)
                .b(WidgetResponse.TileElement.TagElement::class.java, TileTagElement.label)
            val factory = widgetFactory.b(WidgetResponse.NullElement::class.java, NullElementType.label)
            val fallbackAdapter = nl.b_2(factory)
            // factory.a and factory.b are passed back in, so every label and subtype registered
            // above carries over. Only the third argument changes from null to fallbackAdapter.
            val factoryWithFallback = nl.d_2(factory.a, factory.b, fallbackAdapter)
            val builder = fi0.y_2(2)
            // The widget factory is registered before ml.a_2(6) and before the per-type adapters
            // below. Keep this order when adding entries.
            builder.b(factoryWithFallback)
            builder.b(ml.a_2(6))
            builder.a(Date::class.java, dateAdapter)
            // The enum types used in responses each get an adapter from EnumAdapters.create, keyed
            // by their own class.
            builder.a(ClickAreaResponse.TYPE::class.java, EnumAdapters.create(ClickAreaResponse.TYPE::class.java))
            builder.a(ImageResponse.Position::class.java, EnumAdapters.create(ImageResponse.Position::class.java))
            builder.a(
                PreviewResponse.ContentTypeResponse::class.java,
                EnumAdapters.create(PreviewResponse.ContentTypeResponse::class.java)
            )
            builder.a(
                AchievementsResponse.Achievement.TYPE::class.java,
                EnumAdapters.create(AchievementsResponse.Achievement.TYPE::class.java)
            )
            // A new parser, with its adapters and label lists, is built on every call.
            return ml.b0_2(builder)
        }
    }
}
