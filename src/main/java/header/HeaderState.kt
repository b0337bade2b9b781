package header

/**
 * Held nowhere in the first commit; the collection screen (app.profile.compose.CollectionScreen)
 * hands it on to its edition header row, which waits: no line reads a member of it.
 */
interface HeaderState
