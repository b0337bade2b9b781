package app.playback6

/** The base of the zoekplaat game's states (its states name it). */
abstract class PlaybackEvent
