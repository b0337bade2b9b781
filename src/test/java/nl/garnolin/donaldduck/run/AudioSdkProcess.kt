package nl.garnolin.donaldduck.run

import androidx.media3.session.MediaSession
import sdk.AmaliaSdk

/**
 * The audio SDK (installed once per process by PodcastInitializer, with its own Koin) and Media3's
 * session ids stay in the JVM between tests: forget them, as a new process has none.
 */
fun forgetAudioSdk() {
    AmaliaSdk.koinWrapper.koinApplication?.close()
    AmaliaSdk.koinWrapper.koinApplication = null
    AmaliaSdk.moduleInstaller.registry.services.clear()
    AmaliaSdk.isInstalled = false
    (MediaSession::class.java.getDeclaredField("SESSION_ID_TO_SESSION_MAP").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
}
