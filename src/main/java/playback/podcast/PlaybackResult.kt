package playback.podcast

/**
 * The outcome of resolving a [PodcastIntent]: a [Success] with the playable, or a [Failure].
 */
sealed interface PlaybackResult
