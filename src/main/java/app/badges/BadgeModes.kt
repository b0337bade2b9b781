package app.badges

import app.compose.BadgeMode

// Used by their one reader (achievements.ui.ResultContent,
// whose comments tell which markers each mode numbers): the marker strip's badge modes.

/** Every marker numbered: a found one by its place, an unfound one by the first unfound's. */
object Sequential : BadgeMode

/** Only found markers numbered, by their place. */
object Completed : BadgeMode

/** The last found marker numbered 0, every unfound one 1. */
object Progress : BadgeMode

/** Only the last found marker numbered, 0. */
object Latest : BadgeMode
