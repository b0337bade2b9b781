package entrypoints

import javax.inject.Provider
import ui.text.ClosableScope

/**
 * Entry point through which StartupInitializer reaches the singleton component, which implements
 * it: the two singletons it creates in the background at start, the repositories its foreground
 * observer works with, and a new application scope.
 */
interface InitializerEntryPoint {
    /** Created lazily in the background at start. */
    fun quizStoreProvider(): Provider<*>

    /** The push registrar (id 62), created lazily in the background at start. */
    fun pushRegistrarProvider(): Provider<*>

    /** The achievements repository (id 39). */
    fun achievementsRepositoryProvider(): Provider<*>

    /** The profile repository (id 40). */
    fun profileRepositoryProvider(): Provider<*>

    /** A new application scope on each call. */
    fun applicationScope(): ClosableScope
}
