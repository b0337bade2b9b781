package nl.garnolin.donaldduck.initializers

/**
 * Entry point through which LeakCanaryInitializer reaches the singleton component, which
 * implements it.
 */
interface LeakCanaryEntryPoint {
    /** The leak detection settings that the initializer installs at start. */
    fun settings(): LeakCanarySettings
}
