package app.accessibility

/**
 * The announcer that app.audio.player's AudioPlayerViewModel
 * takes and reads no member of.
 */
class AccessibilityAnnouncer
