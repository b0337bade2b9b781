package app.audio.configuration

/**
 * The player configuration that app.audio.player's
 * AudioPlayerViewModel takes and reads no member of.
 */
class PlayerConfiguration
