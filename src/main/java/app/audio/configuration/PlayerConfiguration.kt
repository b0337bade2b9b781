package app.audio.configuration

/**
 * Held nowhere in the first commit: the player configuration that app.audio.player's
 * AudioPlayerViewModel takes and reads no member of.
 */
class PlayerConfiguration
