package network

import achievements.AchievementsService
import app.api.BackgroundApi
import app.birthdays.ClearAllCaches
import app.database.EventStore
import app.readingprogress.ConsentDao
import app.tags3.SubscriptionDao
import dagger.internal.Preconditions
import data.postsaved.PostSavedDataStore
import modules.DatabaseModule
import nl.garnolin.donaldduck.data.database.ProfileInformationDatabase
import app.discover.DiscoverApi
import app.download2.UrlApi
import app.environment.BfmEnvironmentStore
import app.network.PendingQueueHolder
import app.environment2.EnvironmentStorage
import com.squareup.moshi.Moshi
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import network.cache.CacheInterceptor
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import tagdata.TagApi

/**
 * The provisions of the app's network module that the singleton component calls.
 * app/coroutine/tasks/AppModule.kt holds the same module under other function names.
 */
internal object ApiModule {

    @JvmStatic
    fun provideAuthenticatedRetrofit(httpClient: OkHttpClient, environmentStorage: EnvironmentStorage, json: Moshi): Retrofit {
        // This blocks the calling thread until the environment is read, and throws
        // ClassCastException if the storage is not a BfmEnvironmentStore. The base URL is fixed
        // when this Retrofit is built, so a later environment change does not reach it.
        val baseUrl = (environmentStorage as BfmEnvironmentStore).getEnvironmentBlocking().apiUrl
        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .addConverterFactory(MoshiConverterFactory.create(json))
            .callFactory(httpClient)
            .build()
    }

    @JvmStatic
    fun provideUnauthenticatedRetrofit(httpClient: OkHttpClient): Retrofit {
        // Unlike the API instance, this one registers no converter factory.
        return Retrofit.Builder()
            .baseUrl("https://privacy.example")
            .callFactory(httpClient)
            .build()
    }

    @JvmStatic
    fun provideUnauthenticatedHttpClient(
        cache: CacheInterceptor,
        clientBuilder: OkHttpClient.Builder,
        sharedInterceptor: Interceptor,
        loggingInterceptor: Interceptor
    ): OkHttpClient {
        // The passed-in builder is changed in place before it is built, and the three
        // interceptors are registered in this order.
        clientBuilder.addInterceptor(cache)
        clientBuilder.addInterceptor(sharedInterceptor)
        clientBuilder.addInterceptor(loggingInterceptor)
        return clientBuilder.build()
    }

    /** The backgrounds API; AppModule calls it provideSessionService. */
    @JvmStatic
    fun provideSessionService(retrofit: Retrofit): BackgroundApi {
        // Every service interface here is created from the Retrofit passed in, so all of them
        // use its base URL and client.
        return retrofit.create(BackgroundApi::class.java)
    }

    /** The discover (homepage, posts, polls, quizzes) API. */
    @JvmStatic
    fun provideContentApi(retrofit: Retrofit): DiscoverApi {
        return retrofit.create(DiscoverApi::class.java)
    }

    @JvmStatic
    fun provideAchievementsService(retrofit: Retrofit): AchievementsService {
        return retrofit.create(AchievementsService::class.java)
    }

    /** The tags API (DeveloperLambda case 82). */
    @JvmStatic
    fun provideTagApi(retrofit: Retrofit): TagApi {
        return retrofit.create(TagApi::class.java)
    }

    @JvmStatic
    fun provideDownloadApi(retrofit: Retrofit): UrlApi {
        return retrofit.create(UrlApi::class.java)
    }

    /**
     * AppModule has two such no-argument provisions of one queue type
     * (provideSessionStore, provideInMemoryStore); each call gives a new, empty queue.
     */
    @JvmStatic
    fun provideEventConfiguration(): PendingQueueHolder {
        return PendingQueueHolder()
    }

    @JvmStatic
    fun provideWorkerConfiguration(): PendingQueueHolder {
        return PendingQueueHolder()
    }

    /**
     * The scope of the app's own background work. SupervisorJob keeps one failed child from
     * cancelling the others; nothing cancels the scope.
     */
    @JvmStatic
    fun provideApplicationScope(dispatcher: CoroutineDispatcher): CoroutineScope {
        return CoroutineScope(SupervisorJob() + dispatcher)
    }

    // The DAO provisions: each DAO is a property of the profile database (its
    // property names, whose types tell the table), checked as every provision is.

    /** The reading progress DAO. */
    @JvmStatic
    fun provideConsentDao(module: DatabaseModule, profilesDatabase: ProfileInformationDatabase): ConsentDao {
        val dao = profilesDatabase.eventDao
        Preconditions.checkNotNullFromProvides(dao)
        return dao
    }

    /** The saved post data DAO. */
    @JvmStatic
    fun provideProfileDao(module: DatabaseModule, profilesDatabase: ProfileInformationDatabase): PostSavedDataStore {
        val dao = profilesDatabase.tagDao
        Preconditions.checkNotNullFromProvides(dao)
        return dao
    }

    /** The tags DAO. */
    @JvmStatic
    fun provideSubscriptionDao(module: DatabaseModule, profilesDatabase: ProfileInformationDatabase): SubscriptionDao {
        val dao = profilesDatabase.birthdayDao
        Preconditions.checkNotNullFromProvides(dao)
        return dao
    }

    /** The events DAO. */
    @JvmStatic
    fun provideProfileInfoDao(module: DatabaseModule, profilesDatabase: ProfileInformationDatabase): EventStore {
        val dao = profilesDatabase.customizationDao
        Preconditions.checkNotNullFromProvides(dao)
        return dao
    }

    /** The birthdays DAO, which the profile preferences store keeps. */
    @JvmStatic
    fun provideProfileSettingsDao(module: DatabaseModule, profilesDatabase: ProfileInformationDatabase): ClearAllCaches {
        val dao = profilesDatabase.postSavedDataDao
        Preconditions.checkNotNullFromProvides(dao)
        return dao
    }
}
