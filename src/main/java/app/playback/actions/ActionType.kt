package app.playback.actions

/**
 * Used by app.util3.PlayerComponents.ActionsRow, whose `when` names these two kinds and no else: an
 * action of the player's action bar, the speed button or the queue icon.
 */
enum class ActionType {
    SPEED_BUTTON,
    QUEUE_ICON,
}
