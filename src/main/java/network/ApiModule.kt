package network

import app.environment.BfmEnvironmentStore
import app.environment2.EnvironmentStorage
import com.squareup.moshi.Moshi
import network.cache.CacheInterceptor
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * The provisions of the app's network module that the singleton component calls. The first commit
 * holds the same module, under other function names, in app/coroutine/tasks/AppModule.kt.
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
}
