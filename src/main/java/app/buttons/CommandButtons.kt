package app.buttons

import android.os.Bundle
import androidx.annotation.DrawableRes
import androidx.media3.session.CommandButton
import androidx.media3.session.SessionCommand
import app.model.Speed
import nl.garnolin.mcdpg.amalia.player.audio.AmaliaPlayerAudioModule

/**
 * The buttons of the player's media session layout (notification, car, lock screen): seek back and
 * forward (custom session commands, which the media notification keeps, with the audio module's
 * rewind and forward icons), and the custom command buttons that [createButton] makes.
 */
class CommandButtons(module: AmaliaPlayerAudioModule) {
    val seekBackButton: CommandButton = CommandButton.Builder(CommandButton.ICON_SKIP_BACK_10)
        .setSessionCommand(SessionCommand(CommandKind.SeekBack.action, Bundle.EMPTY))
        .setDisplayName("-10s")
        .setCustomIconResId(module.mediaNotificationRewindIcon)
        .build()

    val seekForwardButton: CommandButton = CommandButton.Builder(CommandButton.ICON_SKIP_FORWARD_30)
        .setSessionCommand(SessionCommand(CommandKind.SeekForward.action, Bundle.EMPTY))
        .setDisplayName("+30s")
        .setCustomIconResId(module.mediaNotificationForwardIcon)
        .build()

    /** A button that sends [kind]'s session command, labelled with the speed it shows. */
    fun createButton(kind: CommandKind, speed: Speed, @DrawableRes icon: Int): CommandButton =
        CommandButton.Builder(CommandButton.ICON_UNDEFINED)
            .setSessionCommand(SessionCommand(kind.action, Bundle.EMPTY))
            .setDisplayName(speed.value)
            .setCustomIconResId(icon)
            .build()
}
