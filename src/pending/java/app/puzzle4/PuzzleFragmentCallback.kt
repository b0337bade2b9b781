package app.puzzle4

import nl.garnolin.donaldduck.domain.filtering.FilteringOption
import nl.garnolin.donaldduck.presentation.R
import nl.garnolin.donaldduck.presentation.puzzle.shuffle.PuzzleFragment
import nl.garnolin.donaldduck.presentation.reader.dialogs.dtos.PopupItem
import personalized.DeepLinkParser
import puzzle.GridFive
import puzzle.GridFour
import puzzle.GridSize
import puzzle.GridThree
import puzzle.PuzzleDifficulty
import ui.text.DebugValue

class PuzzleFragmentCallback(
    private val fragment: PuzzleFragment,
    private val type: Int
) : kotlin.jvm.functions.Function1 {

    override fun invoke(result: Any?): Any? {

        // 0 handles a difficulty option, 1 a grid size, 2 an instructions popup, and every other
        // value the difficulty label.
        when (type) {
            0 -> {
                val option = result as FilteringOption
                val viewModel = fragment.viewModel
                val code = option.code
                // valueOf throws IllegalArgumentException when the code matches no
                // PuzzleDifficulty constant.
                viewModel.setDifficulty(PuzzleDifficulty.valueOf(code))

                // The code is sent lowercased, so "EASY" is tracked as "easy".
                viewModel.tracker.trackAction(
                    "puzzle_difficulty_changed",
                    mapOf(
                        "puzzle_id" to viewModel.puzzleId,
                        "difficulty" to code.lowercase()
                    )
                )
            }

            1 -> {
                // A null grid size deselects all three options.
                val gridSize = result as GridSize?
                fragment.binding?.gridFive?.isSelected = gridSize == GridFive
                fragment.binding?.gridFour?.isSelected = gridSize == GridFour
                fragment.binding?.gridThree?.isSelected = gridSize == GridThree
            }

            2 -> {
                val pair = result as Pair<*, *>
                val title = pair.first as String?
                val description = pair.second as String?
                if (title != null || description != null) {
                    DeepLinkParser.navigate(
                        fragment,
                        DeveloperContinuation(
                            PopupItem(
                                fragment.m(R.string.title_instructions),
                                title,
                                description
                            )
                        ),
                        DeepLinkParser.defaultOptions
                    )
                }
            }

            else -> {
                val text = result as DebugValue
                fragment.binding?.difficultyButton?.text = text.resolve(fragment.O())
            }
        }
        // Every branch returns Unit.
        return Unit
    }
}
