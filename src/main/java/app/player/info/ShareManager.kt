package app.player.info

/**
 * Held nowhere in the first commit: the share manager that app.audio.player's AudioPlayerViewModel
 * takes and reads no member of.
 */
class ShareManager
