/*
 * Runs at app start through AndroidX App Startup, after DependencyGraphInitializer. It pulls
 * dependencies from the Hilt application component and registers a startup observer on the process
 * lifecycle. In the application scope, it then counts the start only when a user is logged in. The
 * two providers are wrapped in DoubleCheck lazies, so each object is created once and reused
 * within the coroutine.
 */
package nl.garnolin.donaldduck.data.startup

import android.content.Context
import androidx.startup.Initializer
import dagger.Lazy
import dagger.hilt.android.EntryPointAccessors
import dagger.internal.DoubleCheck
import entrypoints.InitializerEntryPoint
import androidx.lifecycle.ProcessLifecycleOwner
import app.achievements.AchievementsRepository
import app.achievements.profile.PreferencesStartupStorage
import app.achievements.profile.StartupObserver
import app.profile2.ProfileRepository
import app.auth3.SessionManager2
import kotlinx.coroutines.launch
import ui.text.ClosableScope
import nl.garnolin.donaldduck.data.DependencyGraphInitializer

class StartupInitializer : Initializer<Unit> {

    /**
     * All four fields are set only in create, and reading one earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var primaryProvider: Lazy<*>
    lateinit var secondaryProvider: Lazy<*>
    lateinit var appForegroundObserver: StartupObserver
    lateinit var scope: ClosableScope

    /**
     * Listing DependencyGraphInitializer makes App Startup run it before create here.
     */
    override fun dependencies(): List<Class<out Initializer<*>>> =
        listOf<Class<out Initializer<*>>>(DependencyGraphInitializer::class.java)

    override fun create(context: Context) {
        // Resolve the application component and fill in this initializer's dependencies
        val dependencyInitializer =
            EntryPointAccessors.fromApplication(context, InitializerEntryPoint::class.java)
        // Wrapping in a lazy delays building the session manager and startup storage until the
        // coroutine first calls get.
        this.primaryProvider = DoubleCheck.lazy(dependencyInitializer.authenticationRepositoryProvider())
        this.secondaryProvider = DoubleCheck.lazy(dependencyInitializer.startupStorageProvider())
        this.appForegroundObserver = StartupObserver(
            dependencyInitializer.achievementsRepositoryProvider().get() as AchievementsRepository,
            dependencyInitializer.profileRepositoryProvider().get() as ProfileRepository,
            dependencyInitializer.applicationScope(),
        )
        this.scope = dependencyInitializer.applicationScope()
        ProcessLifecycleOwner.get().lifecycle.addObserver(appForegroundObserver)
        scope.launch(scope.coroutineContext) {
            // These first get calls create the instances, and the later calls return the same
            // cached objects.
            primaryProvider.get()
            secondaryProvider.get()
            // Then (FeatureFlagLambda kind 14, this launch's body) only a start with a session is counted.
            if (!(primaryProvider.get() as SessionManager2).isLoggedIn()) return@launch
            (secondaryProvider.get() as PreferencesStartupStorage).incrementStartupCount()
        }
    }
}
