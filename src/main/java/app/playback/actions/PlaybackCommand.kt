package app.playback.actions

/**
 * What the player screen (app.audio.player.VideoPlayerScreen) draws, either [FastForwardAction]
 * (the page before anything is ready: the theme's initial page background alone) or a [ReadyState]
 * (the player).
 */
interface PlaybackCommand
