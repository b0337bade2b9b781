package di

import androidx.work.WorkManager
import javax.inject.Provider
import ui.text.ClosableScope

/**
 * Entry point through which LoggingInitializer and ExpirationInitializer reach the singleton
 * component, which implements it.
 */
interface AppModule {
    /** The log writer (id 68), which LoggingInitializer initializes in the background. */
    fun logWriterProvider(): Provider<*>

    /** A new application scope on each call. */
    fun applicationScope(): ClosableScope

    /** The app's WorkManager. */
    fun workManager(): WorkManager
}
