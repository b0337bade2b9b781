package app.buttons

import android.os.Bundle
import androidx.annotation.DrawableRes
import androidx.media3.common.Player
import androidx.media3.session.CommandButton
import androidx.media3.session.SessionCommand
import app.model.Speed

/**
 * The buttons of the player's media session layout (notification, car, lock screen): seek back and
 * forward, and the custom command buttons that [createButton] makes.
 */
class CommandButtons {
    val seekBackButton: CommandButton = CommandButton.Builder(CommandButton.ICON_SKIP_BACK_10)
        .setPlayerCommand(Player.COMMAND_SEEK_BACK)
        .setDisplayName("-10s")
        .build()

    val seekForwardButton: CommandButton = CommandButton.Builder(CommandButton.ICON_SKIP_FORWARD_30)
        .setPlayerCommand(Player.COMMAND_SEEK_FORWARD)
        .setDisplayName("+30s")
        .build()

    /** A button that sends [kind]'s session command, labelled with the speed it shows. */
    fun createButton(kind: CommandKind, speed: Speed, @DrawableRes icon: Int): CommandButton =
        CommandButton.Builder(CommandButton.ICON_UNDEFINED)
            .setSessionCommand(SessionCommand(kind.action, Bundle.EMPTY))
            .setDisplayName(speed.value)
            .setCustomIconResId(icon)
            .build()
}
