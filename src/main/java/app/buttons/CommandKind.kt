package app.buttons

/** The custom commands of the player's media session; [action] names its session command. */
enum class CommandKind(val action: String) {
    Speed("nl.garnolin.mcdpg.amalia.player.audio.SPEED"),
    SeekBack("nl.garnolin.mcdpg.amalia.player.audio.SEEK_BACK"),
    SeekForward("nl.garnolin.mcdpg.amalia.player.audio.SEEK_FORWARD"),
}
