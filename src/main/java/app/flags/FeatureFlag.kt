package app.flags

/** The series handler's name of the playback module's features. */
typealias FeatureFlag = playbackfeature.AudioPlaybackFeature
