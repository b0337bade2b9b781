/*
 * Builds view models in one of two modes chosen by the public constructor. Kind 0 assembles a
 * HomeViewModel by hand from the app component held by a ClientHolder plus the launch Intent. Kind
 * 1 resolves the requested class from a Koin scope. The private constructor keeps both arguments
 * untyped in first and second, so each branch casts them back to the types its constructor took.
 * The extras overload of create sends kind 0 on to the one-argument overload, while kind 1 works
 * only through the extras overload.
 */
package app.content2

import android.content.Intent
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import app.achievements.profile.DefaultStartupRepository
import app.di.AppComponent2
import birthday.BirthdayDependencies
import app.audio.player.BooleanStateHolder
import app.di.ClientHolder
import app.storage.ProfilePreferencesStore
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory
import app.notifications.NotificationPermissionChecker
import clock.ClockUtils
import dispatchers.DispatchersModule
import kotlin.reflect.KClass
import org.koin.viewmodel.factory.AndroidParametersHolder
import nl.garnolin.donaldduck.presentation.HomeViewModel

/**
 * Creates [HomeViewModel] from the app component together with the launch [Intent],
 * or resolves a view model of the given class from a scope.
 */
class MainViewModelFactory private constructor(
    private val kind: Int,
    private val first: Any,
    private val second: Any,
) : ViewModelProvider.Factory {

    /** Kind 0: create with an Intent (deeplink handling). */
    constructor(builder: ClientHolder, intent: Intent) : this(0, builder, intent)

    /** Kind 1: resolve the given class from a scope. */
    constructor(kClass: KClass<*>, scope: org.koin.core.scope.Scope) : this(1, kClass, scope)

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // modelClass is not read. Kind 0 always builds a HomeViewModel, and kind 1 lands in the
        // throwing branch because it needs the extras.
        when (kind) {
            0 -> {
                val builder = first as ClientHolder
                val intent = second as Intent
                // The holder's client factory must be an AppComponent2, and several providers
                // below are cast to narrower types, so a binding of another type throws
                // ClassCastException here.
                val component = builder.client.factory as AppComponent2
                return HomeViewModel(
                    DefaultStartupRepository(
                        component.legalRepository.get(),
                        component.authenticationRepository.get(),
                        component.adManager.get() as BirthdayDependencies,
                        component.contentClient.get() as ProfilePreferencesStore,
                        component.remoteConfigAccessor.get(),
                        NotificationPermissionChecker(
                            ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule),
                            component.preferencesStorage.get(),
                        ),
                        component.videoOwnerState(),
                    ),
                    component.analyticsTracker.get(),
                    component.provider67.get() as BooleanStateHolder,
                    ClockUtils(9),
                    component.videoOwnerState(),
                    component.profileRepository.get(),
                    component.expiringCache.get(),
                    DispatchersModule.backgroundDispatcher(),
                    intent,
                ) as T
            }
            else -> throw UnsupportedOperationException("`Factory.create(String, CreationExtras)` is not implemented. You may need to override the method and provide a custom implementation. Note that using `Factory.create(String)` is not supported and considered an error.")
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        return when (kind) {
            0 -> create(modelClass)
            else -> {
                // The extras are wrapped in a parameters holder that the Koin definition receives,
                // and the resolved instance is returned through an unchecked cast to T.
                val parameters = AndroidParametersHolder(null, extras)
                val scope = second as org.koin.core.scope.Scope
                val kClass = first as KClass<*>
                scope.get<Any>(kClass, null) { parameters } as T
            }
        }
    }
}
