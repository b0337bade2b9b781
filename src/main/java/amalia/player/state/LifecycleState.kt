package amalia.player.state

/**
 * A playback state outside playing: unstarted, stopped or released.
 */
sealed interface LifecycleState : PlaybackState
