package bp

import android.content.Intent
import android.content.Context

/**
 * Makes the intent that the media session opens when its notification (or a controller) asks for
 * the session's activity; the player service calls it with itself.
 */
typealias SessionActivityIntentFactory = (Context) -> Intent?
