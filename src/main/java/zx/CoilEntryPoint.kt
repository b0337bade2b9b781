package zx

import javax.inject.Provider
import ui.text.ClosableScope

/**
 * Entry point through which CoilInitializer reaches the singleton component, which implements it.
 */
interface CoilEntryPoint {
    /** The HTTP client without authorization (id 84) that Coil's network fetcher calls through. */
    fun unauthenticatedHttpClientProvider(): Provider<*>

    /** A new application scope on each call. */
    fun applicationScope(): ClosableScope
}
