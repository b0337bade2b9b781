package header

/**
 * The collection screen (app.profile.compose.CollectionScreen) hands it on to its edition header
 * row; no line reads a member of it.
 */
interface HeaderState
