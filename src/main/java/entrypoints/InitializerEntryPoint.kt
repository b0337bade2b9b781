package entrypoints

import javax.inject.Provider
import ui.text.ClosableScope

/**
 * Entry point through which StartupInitializer reaches the singleton component, which implements
 * it: what it counts the start with, the repositories its foreground observer works with, and a
 * new application scope.
 */
interface InitializerEntryPoint {
    /** The authentication repository (id 15), asked in the background at start. */
    fun authenticationRepositoryProvider(): Provider<*>

    /** The startup storage (id 65), whose start count goes up at each start with a session. */
    fun startupStorageProvider(): Provider<*>

    /** The achievements repository (id 39). */
    fun achievementsRepositoryProvider(): Provider<*>

    /** The profile repository (id 40). */
    fun profileRepositoryProvider(): Provider<*>

    /** A new application scope on each call. */
    fun applicationScope(): ClosableScope
}
