package repository

/**
 * The playable repository that app.playback3.StreamLoader takes and reads no member of.
 */
class PlayableRepository
