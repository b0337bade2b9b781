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
    val quizStore: Provider<*>

    /** The push registrar (id 62), created lazily in the background at start. */
    val pushRegistrar: Provider<*>

    /** The achievements repository (id 39). */
    val achievementsRepository: Provider<*>

    /** The profile repository (id 40). */
    val profileRepository: Provider<*>

    /** A new application scope on each call. */
    fun applicationScope(): ClosableScope
}
