package app.player.state

/**
 * Used by ViewAttachCollector, which moves the item's video view to the player that shows it:
 * which player shows the item played, the full player
 * ([FullscreenPlayerState], by its queue id) or the mini player ([MiniplayerState], by its id).
 */
sealed interface PlayerState
