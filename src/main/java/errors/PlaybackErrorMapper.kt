package errors

/**
 * playback.podcast.PodcastIntentResolver takes one and reads nothing of it (it maps its failures
 * itself).
 */
class PlaybackErrorMapper
