package app.playback.settings

/** The audio SDK's playback settings, taken, unread, by the playback request handler. */
class PlaybackSettings
