package commands

import androidx.media3.common.Player

/**
 * The player commands the media notification builds its own buttons from: play/pause only (the
 * player has no previous or next item to offer); the session's custom buttons follow it.
 */
class MediaCommands {
    fun availableCommands(): Player.Commands = Player.Commands.Builder().add(Player.COMMAND_PLAY_PAUSE).build()
}
