package app.audio.player

/**
 * The audio SDK's session settings, made with no arguments by the
 * audio modules (app.audio.di.AudioModules) and taken, unread, by the playable loader and the
 * playback request handler.
 */
class SessionSettings
