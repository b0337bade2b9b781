/*
 * Installs leak-detection settings at startup, after AppDependencyGraphInitializer has run. It
 * takes the settings object from the Hilt graph through LeakCanaryEntryPoint, then blocks the
 * startup thread until the suspending install finishes.
 */
package nl.garnolin.donaldduck.initializers

import android.content.Context
import androidx.startup.Initializer
import dagger.hilt.EntryPoints
import kotlinx.coroutines.runBlocking
import nl.garnolin.donaldduck.presentation.initializers.AppDependencyGraphInitializer

internal class LeakCanaryInitializer : Initializer<Unit> {

    override fun dependencies(): List<Class<out Initializer<*>>> =
        listOf(AppDependencyGraphInitializer::class.java)

    override fun create(context: Context) {
        val entryPoint = EntryPoints.get(context, LeakCanaryEntryPoint::class.java)
        val leakCanarySettings = entryPoint.settings()
        // Runs the suspending setup synchronously during app startup
        runBlocking {
            leakCanarySettings.install()
        }
    }
}
