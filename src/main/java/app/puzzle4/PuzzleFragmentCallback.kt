package app.puzzle4

import nl.garnolin.donaldduck.domain.filtering.FilteringOption
import nl.garnolin.donaldduck.presentation.puzzle.shuffle.PuzzleFragment
import puzzle.PuzzleDifficulty
import ui.text.DebugValue

class PuzzleFragmentCallback(
    private val fragment: PuzzleFragment,
    private val type: Int
) : kotlin.jvm.functions.Function1<Any?, Any?> {

    override fun invoke(result: Any?): Any? {

        // 0 handles a difficulty option, 1 a grid size, 2 an instructions popup, and every other
        // value the difficulty label. (Kinds 1 and 2 wait in PuzzleFragmentCallbackWaiting.kt;
        // nothing in the build makes a callback of those kinds.)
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

            else -> {
                val text = result as DebugValue
                fragment.binding?.difficultyButton?.text = text.resolve(fragment.requireContext())
            }
        }
        // Every branch returns Unit.
        return Unit
    }
}
