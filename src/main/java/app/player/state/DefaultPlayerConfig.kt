package app.player.state

import amalia.player.state.PlayerConfigState

/**
 * The player settings a new playback starts with: full volume, normal speed.
 */
val DefaultPlayerConfig = PlayerConfigState()
