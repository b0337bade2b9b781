package app.ui.video

/**
 * Used by the player screen's calls: what video the item played shows (player.VideoInfoEmpty: none,
 * the only kind the audio player service plays).
 */
interface VideoInfo
