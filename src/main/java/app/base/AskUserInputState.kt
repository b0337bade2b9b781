/*
 * Holds one state of a letter-board screen: the board cells, the words as text options, the found
 * text, an optional background and a duration.
 */
package app.base

import binding.TextOption
import kotlin.time.Duration
import ui.text.FormattedStringResource

data class AskUserInputState(
    val background: String?,
    val board: ArrayList<WordfinderViewItem>,
    val words: ArrayList<TextOption>,
    val found: FormattedStringResource,
    val duration: Duration,
) : AbstractMarker() {

    // Uses the short state name
    override fun toString(): String =
        "AskUserInput(background=$background, board=$board, words=$words, found=$found, duration=$duration)"
}
