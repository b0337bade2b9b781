package app.dispatch3

import callbacks.ClickAction

/**
 * Used by its callers (app.player.audio's CurrentAudioInfoKt
 * rows remember one for each clickable text, kinds 6, 7 and 8): the click of a text, which runs the
 * action the row was given.
 */
class ClickHandler(val kind: Int, val action: ClickAction) : ClickAction {
    override fun invoke() {
        action()
    }
}
