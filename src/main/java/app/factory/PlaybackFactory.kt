package app.factory

/**
 * Held nowhere in the first commit; written from app.playback5.PlayableMediaSourceBuilder, which
 * takes one and calls nothing on it: the factory of a playable's media sources.
 */
interface PlaybackFactory
