package app.playback.actions

/**
 * Held nowhere in the first commit; written from its callers: what the player screen
 * (app.audio.player.VideoPlayerScreen) draws, either [FastForwardAction] (the page before anything
 * is ready: the theme's initial page background alone) or a [ReadyState] (the player).
 */
interface PlaybackCommand
