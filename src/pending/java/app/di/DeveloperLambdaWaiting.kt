package app.di

import app.compat.PlatformCompat
import app.tags.TagsRepository
import birthday.BirthdayDependencies
import clock.ClockUtils
import core.CoreModule
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory
import home.SubHomepageFragmentConstants
import network.ApiModule
import tagdata.SubscriptionLocalDataSource
import tagdata.TagRemoteDataSource

/**
 * The cases of [DeveloperLambda.get] whose classes are not in the build yet (an activity, the
 * sign-in SDK client, a class of the big multi-kind files, or a class the tree does not have):
 * their bodies, unchanged, wait here. Until a case goes back into get(), get() throws
 * AssertionError for its id, as for any id without a case.
 */
internal fun DeveloperLambda.waitingCase(): Any = when (providerId) {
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
