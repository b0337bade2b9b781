package app.audio.core

/**
 * The audio SDK's core settings, made with no arguments by the
 * audio modules (app.audio.di.AudioModules) and taken, unread, by the playable loader.
 */
class CoreSettings
