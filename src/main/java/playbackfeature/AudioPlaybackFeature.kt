package playbackfeature

/**
 * Held nowhere in the first commit; written from the checks of AmaliaAudioPlaybackModule's
 * callers (the player's view model, the series and embed handlers): the features the app turns on
 * for audio playback through the module's feature provider.
 */
enum class AudioPlaybackFeature { Favorite, PushSeries, Share, PlaybackQueue }
