/*
 * Supplies the app's dependencies through static factory methods in a companion object.
 * provideHttpClient builds an OkHttpClient from a builder and three interceptors.
 * provideApiRetrofit and providePrivacyRetrofit each wrap such a client in a Retrofit, and the
 * many service providers turn a Retrofit into an API interface. The DAO providers read one DAO
 * from one of two databases. The companion holds no fields, so whoever invokes these methods
 * decides whether results are reused across calls.
 */
package app.coroutine.tasks

import advertising.AdvertisingInfoProvider
import analytics.AnalyticsService
import account.AccountService
import auth.AuthService
import cache.CacheRepository
import cachecontrol.CacheControlInterceptor
import config.ConfigService
import app.readingprogress.ConsentDao
import content.ContentDao
import app.environment2.EnvironmentStorage
import app.environment.BfmEnvironmentStore
import feed.FeedService
import flow.FlowInfo
import httpcache.CacheInterceptor
import library.LibraryService
import logging.NetworkLoggingInterceptor
import modules.DatabaseModule
import nl.garnolin.donaldduck.data.database.DownloadsDatabase
import nl.garnolin.donaldduck.data.database.ProfileInformationDatabase
import nl.garnolin.donaldduck.domain.reader.ReaderInfoLoaders
import notification.NotificationService
import offer.OfferService
import playback.PlaybackStore
import preference.PreferenceDao
import profile.ProfileDao
import profileinfo.ProfileInfoDao
import profileservice.ProfileService
import app.achievements2.PreferenceStore
import remoteconfig.RemoteConfigService
import retrofit2.Retrofit
import session.SessionService
import storage.StorageService
import app.tags3.SubscriptionDao
import subscriptions.SubscriptionService
import user.UserService
import java.util.concurrent.Executor

internal abstract class AppModule : am.c_2 {
    companion object {
        /**
         * Returns a new PlaybackStore on each call; provideInMemoryStore does the same, so the two
         * give separate instances unless the caller caches them.
         */
        @JvmStatic
        fun provideSessionStore(): PlaybackStore {
            return PlaybackStore()
        }

        @JvmStatic
        fun provideCacheRepository(advertisingInfoProvider: AdvertisingInfoProvider): CacheRepository {
            // The value from ps.d_2.a() is taken fresh on each call and goes in first, ahead of
            // the advertising provider.
            return CacheRepository(ps.d_2.a(), advertisingInfoProvider)
        }

        @JvmStatic
        fun provideStorageConfig(
            enabled: Boolean,
            storage: PreferenceStore
        ): FlowInfo {
            // The enabled flag and the store pass through unchanged, and the third argument is
            // fixed at 2 for every FlowInfo made here.
            return FlowInfo(enabled, storage, 2)
        }

        @JvmStatic
        fun provideStorageService(retrofit: Retrofit): StorageService {
            // Retrofit.create builds an implementation of the interface whose calls use the base
            // URL and client of the Retrofit passed in.
            return retrofit.create(StorageService::class.java)
        }

        @JvmStatic
        fun provideProfileDao(module: DatabaseModule, profilesDatabase: ProfileInformationDatabase): ProfileDao {
            // The DAO is read from the profiles database and handed to s8.d0_2.e before it is
            // returned, the same steps the other profile DAO providers follow.
            val dao = profilesDatabase.getProfileDao()
            s8.d0_2.e(dao)
            return dao
        }

        @JvmStatic
        fun provideRemoteConfigService(retrofit: Retrofit): RemoteConfigService {
            return retrofit.create(RemoteConfigService::class.java)
        }

        @JvmStatic
        fun provideInMemoryStore(): PlaybackStore {
            return PlaybackStore()
        }

        @JvmStatic
        fun provideSessionService(retrofit: Retrofit): SessionService {
            return retrofit.create(SessionService::class.java)
        }

        @JvmStatic
        fun provideNotificationService(retrofit: Retrofit): NotificationService {
            return retrofit.create(NotificationService::class.java)
        }

        @JvmStatic
        fun provideContentDao(module: DatabaseModule, contentDatabase: DownloadsDatabase): ContentDao {
            // Unlike the profile DAOs, this one is read from the downloads database.
            val dao = contentDatabase.getContentDao()
            s8.d0_2.e(dao)
            return dao
        }

        @JvmStatic
        fun provideEditionComicRepository(editionRepository: am.a_2, comicRepository: am.a_2): RemoteRepositories {
            // Both arguments share the type am.a_2, so only their position tells edition from
            // comic; swapping them at the call site would still compile.
            return RemoteRepositories(editionRepository, comicRepository)
        }

        @JvmStatic
        fun provideReaderInfoLoaders(
            editionInfoLoader: am.a_2,
            comicInfoLoader: am.a_2,
            recommendationInfoLoader: am.a_2
        ): ReaderInfoLoaders {
            // All three loaders share one type, so the argument order alone decides which loader
            // fills which slot.
            return ReaderInfoLoaders(editionInfoLoader, comicInfoLoader, recommendationInfoLoader)
        }

        @JvmStatic
        fun provideConsentDao(module: DatabaseModule, profilesDatabase: ProfileInformationDatabase): ConsentDao {
            val dao = profilesDatabase.getConsentDao()
            s8.d0_2.e(dao)
            return dao
        }

        @JvmStatic
        fun provideApiRetrofit(httpClient: okhttp3.OkHttpClient, environmentStorage: EnvironmentStorage, AppsService: ml.b0_2): Retrofit {
            // Everything set on this builder below must happen before g() produces the Retrofit.
            val builder = fi.u_2(13)
            // The cast throws ClassCastException if the injected EnvironmentStorage is any other
            // implementation. apiUrl is read once here, so the resulting Retrofit keeps this base
            // URL even if the environment changes later.
            val baseUrl = (environmentStorage as BfmEnvironmentStore).getEnvironmentBlocking().apiUrl
            builder.f(baseUrl)
            // The factory built from AppsService is appended to builder.H, and the cast to
            // ArrayList throws if H holds another list type.
            val factory = oj0.a_2(AppsService, false)
            (builder.H as ArrayList<Any?>).add(factory)
            // Setting F to httpClient ties this Retrofit to the client passed in.
            builder.F = httpClient
            return builder.g()
        }

        @JvmStatic
        fun provideSubscriptionDao(module: DatabaseModule, profilesDatabase: ProfileInformationDatabase): SubscriptionDao {
            val dao = profilesDatabase.getSubscriptionDao()
            s8.d0_2.e(dao)
            return dao
        }

        @JvmStatic
        fun provideAnalyticsService(retrofit: Retrofit): AnalyticsService {
            return retrofit.create(AnalyticsService::class.java)
        }

        @JvmStatic
        fun provideSubscriptionService(retrofit: Retrofit): SubscriptionService {
            return retrofit.create(SubscriptionService::class.java)
        }

        @JvmStatic
        fun provideConfigService(retrofit: Retrofit): ConfigService {
            return retrofit.create(ConfigService::class.java)
        }

        @JvmStatic
        fun providePreferenceDao(module: DatabaseModule, profilesDatabase: ProfileInformationDatabase): PreferenceDao {
            val dao = profilesDatabase.getPreferenceDao()
            s8.d0_2.e(dao)
            return dao
        }

        @JvmStatic
        fun provideAuthService(retrofit: Retrofit): AuthService {
            return retrofit.create(AuthService::class.java)
        }

        @JvmStatic
        fun provideUserService(retrofit: Retrofit): UserService {
            return retrofit.create(UserService::class.java)
        }

        @JvmStatic
        fun provideAccountService(retrofit: Retrofit): AccountService {
            return retrofit.create(AccountService::class.java)
        }

        @JvmStatic
        fun provideOfferService(retrofit: Retrofit): OfferService {
            return retrofit.create(OfferService::class.java)
        }

        @JvmStatic
        fun provideProfileService(retrofit: Retrofit): ProfileService {
            return retrofit.create(ProfileService::class.java)
        }

        @JvmStatic
        fun provideFeedService(retrofit: Retrofit): FeedService {
            return retrofit.create(FeedService::class.java)
        }

        @JvmStatic
        fun provideLibraryService(retrofit: Retrofit): LibraryService {
            return retrofit.create(LibraryService::class.java)
        }

        @JvmStatic
        fun provideProfileInfoDao(module: DatabaseModule, profilesDatabase: ProfileInformationDatabase): ProfileInfoDao {
            val dao = profilesDatabase.getProfileInfoDao()
            s8.d0_2.e(dao)
            return dao
        }

        @JvmStatic
        fun provideHttpClient(
                cache: CacheInterceptor,
                clientBuilder: okhttp3.OkHttpClient.Builder,
                cacheInterceptor: CacheControlInterceptor,
                httpLoggingInterceptor: NetworkLoggingInterceptor
        ): okhttp3.OkHttpClient {
            // The builder is changed in place, and the three interceptors go in this order, cache
            // first and logging last; reordering these lines changes the sequence in which they
            // are registered.
            clientBuilder.a(cache)
            clientBuilder.a(cacheInterceptor)
            clientBuilder.a(httpLoggingInterceptor)
            return okhttp3.OkHttpClient(clientBuilder)
        }

        @JvmStatic
        fun providePrivacyRetrofit(httpClient: okhttp3.OkHttpClient): Retrofit {
            // Only the base URL and the client are set here; unlike provideApiRetrofit, nothing is
            // added to builder.H.
            val builder = fi.u_2(13)
            builder.f("https://privacy.example")
            builder.F = httpClient
            return builder.g()
        }

        @JvmStatic
        fun provideSyncManager(): wj.c_2 {
            // OR-ing every power of two from 1 to 4096 sets the low 13 bits, giving 8191; dropping
            // a term clears just that bit.
            val flags = 1.or(2)
                    .or(4)
                    .or(8)
                    .or(16)
                    .or(32)
                    .or(64)
                    .or(128)
                    .or(256)
                    .or(512)
                    .or(1024)
                    .or(2048)
                    .or(4096)
            val tasks = tj.b_2(flags)
            // The registry is looked up by class and cast to wj.b_2. Its field a supplies the
            // second constructor argument through k1(tasks), and its b.a.get() supplies the
            // Executor.
            val serviceRegistry = rj.f_2.c().a(wj.b_2::class.java) as wj.b_2
            val valueChange = serviceRegistry.a
            // Both casts throw ClassCastException if the registry hands back other types, and the
            // same tasks object is passed both directly and through k1.
            return wj.c_2(tasks, valueChange.k1(tasks) as wj.e_2, serviceRegistry.b.a.get() as Executor, ee.eh_2.d(wj.a_2.b()))
        }
    }
}
