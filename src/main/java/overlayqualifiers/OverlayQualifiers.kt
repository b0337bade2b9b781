package overlayqualifiers

import org.koin.core.qualifier.Qualifier
import org.koin.core.qualifier.named

/**
 * Held nowhere in the first commit; written from its caller (amalia.auth.gate.OverlayActivity):
 * the Koin qualifiers of the two dispatchers an overlay gate resolves from the audio SDK: the one
 * its flow runs on ([PRESENTER], the screen's) and the one its action runs on ([ANALYTICS]).
 */
object OverlayQualifiers {
    @JvmField val PRESENTER: Qualifier = named("amalia.overlay.presenter")
    @JvmField val ANALYTICS: Qualifier = named("amalia.overlay.action")
}
