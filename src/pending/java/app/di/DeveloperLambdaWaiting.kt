package app.di

import app.compat.PlatformCompat
import birthday.BirthdayDependencies
import clock.ClockUtils
import core.CoreModule
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory
import home.SubHomepageFragmentConstants
import network.ApiModule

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
    else -> throw AssertionError(providerId)
}
