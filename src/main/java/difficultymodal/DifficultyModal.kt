package difficultymodal

import ui.text.StringResource

/**
 * The shuffle puzzle's difficulty choice as app.puzzle4.PuzzleClickListener kind 0 posts it: a
 * title and the options.
 */
data class DifficultyModal(val title: StringResource, val options: List<DifficultyOption>)
