package design

// Held nowhere in the first commit; the collection screen (app.profile.compose.CollectionScreen)
// hands them on to its edition header and section rows, which wait: no line reads a member of them.

/** The edition header row's settings. */
interface HeaderConfig

/** The edition section row's settings. */
interface SectionConfig
