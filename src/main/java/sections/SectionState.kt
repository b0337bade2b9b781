package sections

/**
 * The collection screen (app.profile.compose.CollectionScreen) hands it on to its edition section
 * row, which waits: no line reads a member of it.
 */
interface SectionState
