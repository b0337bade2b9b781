/*
 * Carries the same board, words, found text, background and duration as AskUserInputState, plus a
 * nullable index, which data-class equality also compares.
 */
package app.base

import binding.TextOption
import kotlin.time.Duration
import ui.text.FormattedStringResource

data class PlayingState(
    val background: String?,
    val board: ArrayList<WordfinderViewItem>,
    val words: ArrayList<TextOption>,
    val found: FormattedStringResource,
    val index: Int?,
    val duration: Duration,
) : AbstractMarker() {

    // Uses the short state name
    override fun toString(): String =
        "Playing(background=$background, board=$board, words=$words, found=$found, index=$index, duration=$duration)"
}
