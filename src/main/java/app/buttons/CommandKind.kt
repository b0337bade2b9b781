package app.buttons

/** The custom commands of the player's media session; [action] names its session command. */
enum class CommandKind(val action: String) {
    Speed("nl.garnolin.mcdpg.amalia.player.audio.SPEED"),
}
