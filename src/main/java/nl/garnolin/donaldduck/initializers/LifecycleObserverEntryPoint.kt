package nl.garnolin.donaldduck.initializers

import android.app.Application
import javax.inject.Provider
import ui.text.ClosableScope

/**
 * Entry point through which LifecycleObserver reaches the singleton component, which implements
 * it: the activity lifecycle callbacks that the app registers at start.
 */
interface LifecycleObserverEntryPoint {
    /** Achievement callbacks (id 69). */
    fun achievementsUseCaseProvider(): Provider<out Application.ActivityLifecycleCallbacks>

    /** Theme callbacks (id 70). */
    fun appThemeUseCaseProvider(): Provider<out Application.ActivityLifecycleCallbacks>

    /** Forced update callbacks (id 71). */
    fun forceUpdateUseCaseProvider(): Provider<out Application.ActivityLifecycleCallbacks>

    /** Remote configuration callbacks (id 72). */
    fun remoteConfigurationUseCaseProvider(): Provider<out Application.ActivityLifecycleCallbacks>

    /** Secure window callbacks (id 73). */
    fun secureFlagUseCaseProvider(): Provider<out Application.ActivityLifecycleCallbacks>

    /** Activity configuration tracking callbacks (id 80). */
    fun configurationProviderProvider(): Provider<out Application.ActivityLifecycleCallbacks>

    /** Warning callbacks (id 74). */
    fun warningsUseCaseProvider(): Provider<out Application.ActivityLifecycleCallbacks>

    /** A new application scope on each call. */
    fun applicationScope(): ClosableScope
}
