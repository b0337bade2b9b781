package overlayqualifiers

import org.koin.core.qualifier.Qualifier
import org.koin.core.qualifier.named

/**
 * The Koin qualifiers of the two dispatchers an overlay gate resolves from the audio SDK: the one
 * its flow runs on ([PRESENTER], the screen's) and the one its action runs on ([ANALYTICS]) (used
 * by amalia.auth.gate.OverlayActivity).
 */
object OverlayQualifiers {
    @JvmField val PRESENTER: Qualifier = named("amalia.overlay.presenter")
    @JvmField val ANALYTICS: Qualifier = named("amalia.overlay.action")
}
