package app.ui.video

/**
 * Held nowhere in the first commit; written from the player screen's calls: what video the item
 * played shows (player.VideoInfoEmpty: none, the only kind the audio player service plays).
 */
interface VideoInfo
