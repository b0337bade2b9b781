package app.util3

import app.model.Speed

/**
 * Used by PlayerComponents.ActionsRow's speed button: the text of a playback speed, its value with
 * an "x", as the mini player shows it.
 */
object StringUtils {
    fun speedLabel(speed: Speed): String = speed.value + "x"
}
