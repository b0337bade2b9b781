package app.logging

/** Held nowhere in the first commit: the audio SDK's name (PlayerStateObserver, PlaybackConnection) for the app's logger, whose log(priority, source) they call. */
typealias DebugLog = logging.Logger
