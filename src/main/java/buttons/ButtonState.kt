package buttons

import androidx.media3.session.CommandButton
import app.buttons.CommandButtons

/** Where the notification puts its play/pause button: right after [precedingButton] (seek back). */
class ButtonState(commandButtons: CommandButtons) {
    val precedingButton: CommandButton = commandButtons.seekBackButton
}
