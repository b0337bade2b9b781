package playbackfeature

/**
 * The features the app turns on for audio playback through the module's feature provider, as
 * AmaliaAudioPlaybackModule's callers (the player's view model, the series and embed handlers)
 * check them.
 */
enum class AudioPlaybackFeature { Favorite, PushSeries, Share, PlaybackQueue }
