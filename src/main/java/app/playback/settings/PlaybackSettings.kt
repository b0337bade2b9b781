package app.playback.settings

/** Held nowhere in the first commit: the audio SDK's playback settings, taken, unread, by the playback request handler. */
class PlaybackSettings
