package app.logging

/**
 * The audio SDK's name (PlayerStateObserver, PlaybackConnection) for the app's logger, whose
 * log(priority, source) they call.
 */
typealias DebugLog = logging.Logger
