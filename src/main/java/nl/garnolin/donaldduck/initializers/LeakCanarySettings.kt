package nl.garnolin.donaldduck.initializers

import leakcanary.LeakCanary

/**
 * Whether leak detection dumps the heap and shows its launcher icon; [enabled] is the app's
 * setting (annotated EnableLeakCanary where it is provided).
 */
class LeakCanarySettings(private val enabled: suspend () -> Boolean) {

    /** Applies the setting to LeakCanary's configuration. */
    suspend fun install() {
        val enabled = enabled()
        LeakCanary.config = LeakCanary.config.copy(dumpHeap = enabled)
        LeakCanary.showLeakDisplayActivityLauncherIcon(enabled)
    }
}
