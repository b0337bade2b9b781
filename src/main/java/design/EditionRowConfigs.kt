package design

// The collection screen (app.profile.compose.CollectionScreen) hands them on to its edition header
// and section rows; no line reads a member of them.

/** The edition header row's settings. */
interface HeaderConfig

/** The edition section row's settings. */
interface SectionConfig
