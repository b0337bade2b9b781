package nl.garnolin.donaldduck.initializers

import android.app.Application
import android.content.Context
import androidx.startup.Initializer
import dagger.hilt.android.EntryPointAccessors
import javax.inject.Provider
import kotlinx.coroutines.launch
import lifecycle.LifecycleObserverCallbacks
import nl.garnolin.donaldduck.presentation.initializers.AppDependencyGraphInitializer

/**
 * Registers the app's activity lifecycle callbacks (achievements, theme, forced update, remote
 * configuration, secure window, configuration tracking, warnings) on the application at start.
 */
class LifecycleObserver : Initializer<Unit> {

    lateinit var achievementsUseCase: Provider<out Application.ActivityLifecycleCallbacks>
    lateinit var appThemeUseCase: Provider<out Application.ActivityLifecycleCallbacks>
    lateinit var forceUpdateUseCase: Provider<out Application.ActivityLifecycleCallbacks>
    lateinit var remoteConfigurationUseCase: Provider<out Application.ActivityLifecycleCallbacks>
    lateinit var secureFlagUseCase: Provider<out Application.ActivityLifecycleCallbacks>
    lateinit var configurationProvider: Provider<out Application.ActivityLifecycleCallbacks>
    lateinit var warningsUseCase: Provider<out Application.ActivityLifecycleCallbacks>

    /**
     * The callbacks, built from their providers on first use, in this order.
     */
    val callbacks: Set<Application.ActivityLifecycleCallbacks> by lazy {
        linkedSetOf(
            achievementsUseCase.get(),
            appThemeUseCase.get(),
            forceUpdateUseCase.get(),
            remoteConfigurationUseCase.get(),
            secureFlagUseCase.get(),
            configurationProvider.get(),
            warningsUseCase.get()
        )
    }

    /**
     * AppDependencyGraphInitializer is created first, so the graph exists before the entry point
     * is read below.
     */
    override fun dependencies(): List<Class<out Initializer<*>>> =
        listOf(AppDependencyGraphInitializer::class.java)

    override fun create(context: Context) {
        val entryPoint = EntryPointAccessors.fromApplication(context, LifecycleObserverEntryPoint::class.java)
        achievementsUseCase = entryPoint.achievementsUseCaseProvider()
        appThemeUseCase = entryPoint.appThemeUseCaseProvider()
        forceUpdateUseCase = entryPoint.forceUpdateUseCaseProvider()
        remoteConfigurationUseCase = entryPoint.remoteConfigurationUseCaseProvider()
        secureFlagUseCase = entryPoint.secureFlagUseCaseProvider()
        configurationProvider = entryPoint.configurationProviderProvider()
        warningsUseCase = entryPoint.warningsUseCaseProvider()
        val scope = entryPoint.applicationScope()
        // Registered from the application scope, so create() returns before any callback exists;
        // a context that is not the Application registers nothing.
        scope.launch(scope.first) {
            (context.applicationContext as? Application)?.registerActivityLifecycleCallbacks(
                LifecycleObserverCallbacks(1, this@LifecycleObserver)
            )
        }
    }
}
