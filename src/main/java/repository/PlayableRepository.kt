package repository

/**
 * Held nowhere in the first commit: the playable repository that app.playback3.StreamLoader takes
 * and reads no member of.
 */
class PlayableRepository
