package app.auth.flow

import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds

/**
 * How long AuthSessionManager waits before it runs a session action under the same key again, so
 * a burst of refused requests leads to one logout flow. No caller gives the value;
 * it is the app's duplicate-call window.
 */
internal fun interval(): Duration = 5.seconds
