package app.di

import app.auth.AuthService
import app.dispatch6.MultiTypeHandler
import core.CoreModule
import network.ApiModule

/**
 * The media-token cases of [DeveloperLambda.get] (30, the service on the authenticated Retrofit;
 * 32, the authenticated client whose authenticator refreshes the media token; 33, the media-token
 * API), whose classes are not in the build yet: app.auth.AuthService and app.media.TaggedHolder
 * have no class in the tree (and no file names the media-token API's path, so AuthService.login()
 * can't be written from its callers), the authenticator is kind 2 of the multi-kind
 * app.analytics2.TaggedHolder, and ApiModule has no provideAuthenticatedService. Their bodies,
 * unchanged, wait here; until a case goes back into get(), get() throws AssertionError for its id.
 */
internal fun DeveloperLambda.waitingMediaCase(): Any = when (providerId) {
    30 -> ApiModule.provideAuthenticatedService(component.authenticatedRetrofit.get())
    32 -> {
        val builder = component.newHttpClientBuilder()
        val authenticationStorage = component.authenticationStorage.get()
        val dispatcher = CoreModule.ioDispatcher()
        val service = component.recommendationApi.get()
        val remoteDataSource = app.media.TaggedHolder(service, dispatcher, 14)
        val tokenRefresher = MultiTypeHandler(authenticationStorage, remoteDataSource)
        val authenticator = app.analytics2.TaggedHolder(2, tokenRefresher)
        val loggingInterceptor = AppModule.loggingInterceptor()
        val sharedInterceptor = component.sharedInterceptor()
        // Token refresh is attached as an authenticator rather than as an interceptor. The
        // shared and logging interceptors are added after it.
        builder.authenticator(authenticator)
        builder.addInterceptor(sharedInterceptor)
        builder.addInterceptor(loggingInterceptor)
        builder.build()
    }
    33 -> component.retrofit.get().create(AuthService::class.java)
    else -> throw AssertionError(providerId)
}
