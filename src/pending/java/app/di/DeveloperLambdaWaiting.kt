package app.di

import app.auth3.AuthInterceptor
import app.compat.PlatformCompat
import app.dispatch6.MultiTypeHandler
import app.lifecycle2.ForceUpdateLifecycleCallbacks
import app.lifecycle2.RemoteConfigLifecycleCallbacks
import app.lifecycle2.SecureWindowLifecycleCallbacks
import app.lifecycle2.ThemeLifecycleCallbacks
import app.shape.ConfigurableFactory
import app.tags.TagsRepository
import app.theme5.AppThemeRepository
import app.theme5.ThemePreferences
import birthday.BirthdayDependencies
import birthday.BirthdayRepositories
import birthday.BirthdayScheduler
import clock.ClockUtils
import core.CoreModule
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory
import home.SubHomepageFragmentConstants
import network.ApiModule
import tagdata.SubscriptionLocalDataSource
import tagdata.TagRemoteDataSource
import personalized.ProfileTitleHolder
import ui.text.NoneText
import java.util.Locale

/**
 * The cases of [DeveloperLambda.get] whose classes are not in the build yet (an activity, the
 * sign-in SDK client, a class of the big multi-kind files, or a class the tree does not have):
 * their bodies, unchanged, wait here. Until a case goes back into get(), get() throws
 * AssertionError for its id, as for any id without a case.
 */
internal fun DeveloperLambda.waitingCase(): Any = when (providerId) {
    14 -> {
        val authenticationRepository = component.authenticationRepository.get()
        val localDataSource = component.localDataSource.get()
        val credentialsProvider = MultiTypeHandler(localDataSource)
        val globalAppNavigation = component.globalAppNavigation.get()
        val json = AppModule.json()
        AuthInterceptor(authenticationRepository, credentialsProvider, globalAppNavigation, json)
    }
    70 -> {
        val logger = AppModule.logger()
        val cacheFileStore = component.cacheFileStore()
        val preferencesStorage = component.preferencesStorage.get()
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
        val remoteConfig = CoreModule.remoteConfig()
        RemoteConfigLifecycleCallbacks(remoteConfigAccessor, appSettings, logger, remoteConfig)
    }
    73 -> {
        // As in case 5, this evaluates to false, so SecureWindowLifecycleCallbacks always gets
        // false from this provider.
        val isDebug = "release".lowercase(Locale.ROOT) != "release"
        SecureWindowLifecycleCallbacks(isDebug)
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
        // ConfigurableFactory(26) is created fresh for each BirthdayRepositories instance.
        val factory = ConfigurableFactory(26)
        BirthdayRepositories(profileRepository, factory)
    }
    77 -> BirthdayScheduler(ClockUtils(9))
    78 -> {
        val homepageRepository = component.homepageRepository()
        // The compat helper and the constants each get their own TimeProvider instead of
        // sharing one.
        val platformCompat = PlatformCompat(ClockUtils(9))
        val constants = SubHomepageFragmentConstants(16, ClockUtils(9))
        val expiringCache = component.expiringCache.get()
        BirthdayDependencies(homepageRepository, platformCompat, constants, expiringCache)
    }
    81 -> {
        val tagApi = component.tagApi.get()
        val tagDispatcher = CoreModule.ioDispatcher()
        val tagRemoteDataSource = TagRemoteDataSource(tagApi, tagDispatcher)
        // The subscription DAO is taken from the profile database, so it follows that
        // database's migration and destructive-fallback rules.
        val subscriptionDao = ApiModule.provideSubscriptionDao(
            component.databaseModule,
            component.profileInformationDatabase.get()
        )
        val subscriptionDispatcher = CoreModule.ioDispatcher()
        val subscriptionLocalDataSource = SubscriptionLocalDataSource(subscriptionDao, subscriptionDispatcher, 15)
        val profileRepository = component.profileRepository.get()
        val expiringCache = component.expiringCache.get()
        val videoOwnerState = component.videoOwnerState()
        // ioDispatcher() is called three times in this case, once each for the remote source,
        // the local source and the repository.
        val ioDispatcher = CoreModule.ioDispatcher()
        val defaultDispatcher = CoreModule.defaultDispatcher()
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
    82 -> ApiModule.provideTagApi(component.retrofit.get())
    else -> throw AssertionError(providerId)
}
