package app.player.state

/**
 * Held nowhere in the first commit; written from its kinds and its caller (ViewAttachCollector,
 * waiting, moves the item's video view to the player that shows it): which player shows the item
 * played, the full player ([FullscreenPlayerState], by its queue id) or the mini player
 * ([MiniplayerState], by its id).
 */
sealed interface PlayerState
