/*
 * Receives values from the puzzle fragment's observers and applies them to the fragment, its view
 * model or its views. The constructor's type decides how the untyped result is cast. A result of
 * the wrong type for its kind throws ClassCastException. View updates go through the fragment's
 * nullable binding with safe calls, so they do nothing while no binding exists.
 */
package app.puzzle4

import nl.garnolin.donaldduck.domain.filtering.FilteringOption
import nl.garnolin.donaldduck.presentation.R
import nl.garnolin.donaldduck.presentation.puzzle.shuffle.PuzzleFragment
import nl.garnolin.donaldduck.presentation.reader.dialogs.dtos.PopupItem
import personalized.defaultOptions
import personalized.navigateFragment
import puzzle.PuzzleDifficulty
import puzzle.PuzzleSize
import ui.text.DebugValue

class PuzzleFragmentCallback(
    private val fragment: PuzzleFragment,
    private val type: Int
) : kotlin.jvm.functions.Function1<Any?, Any?> {

    override fun invoke(result: Any?): Any? {

        // 0 handles a difficulty option, 1 a grid size, 2 an instructions popup, and every other
        // value the difficulty label. (Nothing in the build makes a callback of kind 2.)
        when (type) {
            0 -> {
                val option = result as FilteringOption
                val viewModel = fragment.viewModel
                val code = option.code
                // valueOf throws IllegalArgumentException unless code exactly matches a
                // PuzzleDifficulty constant name; in that case no tracking happens either.
                viewModel.setDifficulty(PuzzleDifficulty.valueOf(code))

                // The tracked difficulty is the same code lowercased, paired with the view model's
                // puzzleId.
                viewModel.tracker.trackAction(
                    "puzzle_difficulty_changed",
                    mapOf(
                        "puzzle_id" to viewModel.puzzleId,
                        "difficulty" to code.lowercase()
                    )
                )
            }

            1 -> {
                // Each image is selected only when the size equals its own PuzzleSize under ==; a
                // null size or any other size clears all three.
                val gridSize = result as PuzzleSize?
                fragment.binding?.gridFive?.isSelected = gridSize == PuzzleSize(5, 5)
                fragment.binding?.gridFour?.isSelected = gridSize == PuzzleSize(4, 4)
                fragment.binding?.gridThree?.isSelected = gridSize == PuzzleSize(3, 3)
            }

            2 -> {
                val pair = result as Pair<*, *>
                val title = pair.first as String?
                val description = pair.second as String?
                if (title != null || description != null) {
                    fragment.navigateFragment(
                        ToInstructionsPopup(
                            PopupItem(
                                fragment.getString(R.string.title_instructions),
                                title,
                                description
                            )
                        ),
                        defaultOptions
                    )
                }
            }

            else -> {
                val text = result as DebugValue
                // requireContext throws IllegalStateException if the fragment is not attached when
                // a label arrives.
                fragment.binding?.difficultyButton?.text = text.resolve(fragment.requireContext())
            }
        }
        // The result is always Unit, whichever kind ran.
        return Unit
    }
}
