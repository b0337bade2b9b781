package app.playback3

/**
 * Used by app.media2.MediaStreamResolver and the Koin definition of it (app/di2 DefinitionFactory
 * kind 8, its StreamSource over the stream selector): plays a playable already at hand with the
 * requested stream type.
 */
class StreamCache(val repository: StreamSelector)
