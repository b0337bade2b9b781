package app.player.info

/**
 * The share manager that app.audio.player's AudioPlayerViewModel takes and reads no member of.
 */
class ShareManager
