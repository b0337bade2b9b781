package app.accessibility

/**
 * Held nowhere in the first commit: the announcer that app.audio.player's AudioPlayerViewModel
 * takes and reads no member of.
 */
class AccessibilityAnnouncer
