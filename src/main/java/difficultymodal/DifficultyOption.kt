package difficultymodal

import ui.text.StringResource

/**
 * One option of a [DifficultyModal]: the difficulty's name, its description and whether it is the
 * current one.
 */
data class DifficultyOption(val name: String, val description: StringResource, val selected: Boolean)
