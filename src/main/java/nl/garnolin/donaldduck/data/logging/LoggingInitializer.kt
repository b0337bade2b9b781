/*
 * Sets up logging at app startup through AndroidX App Startup, once the dependency graph
 * initializer has run. It reads the log writer and application scope from the Hilt entry point. It
 * plants a Timber debug tree only when debug is set, and always plants a Crashlytics log tree. It
 * then starts the log writer's initialization in the background on the application scope.
 */
package nl.garnolin.donaldduck.data.logging

import android.content.Context
import androidx.startup.Initializer
import clock.ClockUtils
import ui.text.ClosableScope
import dagger.hilt.android.EntryPointAccessors
import logging.NoOpLoggerFactory
import di.AppModule
import kotlinx.coroutines.launch
import nl.garnolin.donaldduck.data.DependencyGraphInitializer
import timber.log.Timber.DebugTree
import timber.log.Timber
import app.http.CrashlyticsLogTree
import java.util.Locale

class LoggingInitializer : Initializer<Unit> {
    lateinit var logWriter: NoOpLoggerFactory
    lateinit var timestampProvider: ClockUtils
    lateinit var scope: ClosableScope
    var debug = false

    /**
     * App Startup runs DependencyGraphInitializer first, so the entry point used in create is
     * ready.
     */
    override fun dependencies(): List<Class<out Initializer<*>>> = listOf(DependencyGraphInitializer::class.java)

    override fun create(context: Context) {
        val application = EntryPointAccessors.fromApplication(context, AppModule::class.java)
        // Any build type other than "release" counts as a debug build
        debug = "release".lowercase(Locale.ROOT) != "release"
        timestampProvider = ClockUtils(9)
        // The cast throws ClassCastException if the provider supplies a different logger type.
        logWriter = application.logWriterProvider().get() as NoOpLoggerFactory
        scope = application.applicationScope()

        if (debug) {
            Timber.plant(DebugTree())
        }

        Timber.plant(
            CrashlyticsLogTree(
                this,
                debug,
                timestampProvider
            )
        )

        // This is launched rather than awaited, so create returns first and the message below may
        // be logged before initialize finishes.
        scope.launch(scope.first) {
            logWriter.initialize()
        }

        Timber.d("Initialized Timber logging!")
    }
}
