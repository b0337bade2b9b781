package app.playback6

/** The base of the zoekplaat game's states (held nowhere in the first commit; its states name it). */
abstract class PlaybackEvent
