package app.factory

/**
 * Used by app.playback5.PlayableMediaSourceBuilder, which
 * takes one and calls nothing on it: the factory of a playable's media sources.
 */
interface PlaybackFactory
